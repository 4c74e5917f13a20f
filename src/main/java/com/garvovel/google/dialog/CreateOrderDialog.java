package com.garvovel.google.dialog;

import android.app.Activity;

import com.garvovel.google.R;

/**
 * Shown when the server still holds an earlier unfinished order; confirm asks it to check that order.
 */
public class CreateOrderDialog extends TipDialog {
    public interface CreateOrderInterfaces {
        void verify();
    }

    public CreateOrderDialog(Activity activity, CreateOrderInterfaces createOrderInterfaces) {
        super(activity, activity.getString(R.string.google_order_dealing), activity.getString(R.string.google_verify), createOrderInterfaces::verify, () -> { });
    }
}
