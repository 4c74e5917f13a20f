/*
 * Plain dialog that shows dialog_custom_order and closes from its iv_close view; it keeps no state
 * and reports nothing back.
 */
package com.elnorio.baseinfo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.elnorio.baseinfo.R;

/**
 * Shows the example screenshot of an order for a complaint.
 */
public class CustomOrderDialog extends Dialog {
    public CustomOrderDialog(Activity activity) {
        // The activity serves only as the dialog's context.
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_order);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }
}
