package com.garvovel.google.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garvovel.google.R;

/**
 * The module's tip dialogs: a message, a confirm button and, when onCancel is given, a cancel button. Either button closes it.
 */
class TipDialog extends Dialog {
    TipDialog(Context context, String content, String confirm, Runnable onConfirm, Runnable onCancel) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.dialog_google_tip);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        TextView ok = findViewById(R.id.tv_confirm), no = findViewById(R.id.tv_cancel);
        ok.setText(confirm);
        ok.setOnClickListener(v -> {
            dismiss();
            onConfirm.run();
        });
        if (onCancel == null) {
            no.setVisibility(View.GONE);
        } else {
            no.setOnClickListener(v -> {
                dismiss();
                onCancel.run();
            });
        }
    }
}
