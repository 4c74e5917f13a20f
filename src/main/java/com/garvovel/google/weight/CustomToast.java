/*
 * Builds and shows a short toast centred on the screen from a custom layout. The flag chooses the
 * success or error icon, and the title and message rows are hidden when their text is null or
 * empty.
 */
package com.garvovel.google.weight;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvovel.google.R;

/**
 * A toast with a success or failure icon, an optional title and an optional message.
 */
public class CustomToast {
    public void showToast(Context context, boolean success, String title, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_google_custom, null);
        ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(success ? R.mipmap.ic_detele_success : R.mipmap.ic_detele_error);
        TextView tvTitle = view.findViewById(R.id.tv_title), tvContent = view.findViewById(R.id.tv_content);
        tvTitle.setText(title);
        // For example, a null title with a message shows only the icon and the message.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvContent.setText(content);
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        // A fresh Toast carries the inflated view, since the layout is not the default toast text.
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
