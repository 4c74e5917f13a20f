/*
 * Builds the loading dialog used by the module's screens. The private constructor applies the
 * loadingDialog style, and Builder.buildLoading sets loading_layout as its content and returns it
 * without showing it.
 */
package com.garvovel.google.dialog;

import android.app.Dialog;
import android.content.Context;

import com.garvovel.google.R;

/**
 * Loading dialog of the module's screens.
 */
public class CustomerDialog extends Dialog {
    private CustomerDialog(Context context) {
        super(context, R.style.loadingDialog);
    }

    public static class Builder {
        public static CustomerDialog buildLoading(Context context) {
            CustomerDialog dialog = new CustomerDialog(context);
            dialog.setContentView(R.layout.loading_layout);
            // A tap outside the dialog does not close it. Back press can still cancel it, because
            // setCancelable is left at its default.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
