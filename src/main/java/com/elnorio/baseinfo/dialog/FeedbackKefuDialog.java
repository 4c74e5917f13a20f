/*
 * Loads the image at qrcodeUrl into iv_qr_code and, when tv_save is tapped, writes whatever the
 * view currently shows to the gallery as a PNG, then reports the outcome in a short toast.
 */
package com.elnorio.baseinfo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.elnorio.baseinfo.R;

/**
 * Shows the customer-service QR code; "save" puts it into the photo album.
 */
public class FeedbackKefuDialog extends Dialog {
    private final Activity activity;
    private final String qrcodeUrl;

    public FeedbackKefuDialog(Activity activity, String qrcodeUrl) {
        super(activity);
        this.activity = activity;
        this.qrcodeUrl = qrcodeUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feedback_kefu);
        ImageView ivQrCode = findViewById(R.id.iv_qr_code);
        // Loading through the activity ties the Glide request to that activity's lifecycle.
        Glide.with(activity).load(qrcodeUrl).into(ivQrCode);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            // If nothing is displayed yet, the drawable is null, the save is skipped and the error
            // string is shown; a null result from save2Album also counts as a failure.
            boolean saved = ivQrCode.getDrawable() != null
                    && ImageUtils.save2Album(ImageUtils.drawable2Bitmap(ivQrCode.getDrawable()), Bitmap.CompressFormat.PNG) != null;
            ToastUtils.showShort(saved ? R.string.save_success : R.string.save_error);
        });
    }
}
