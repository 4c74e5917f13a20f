/*
 * Wraps TipDialog with the caller's message, the R.string.Got_it label and a no-op action.
 */
package com.garvovel.google.dialog;

import android.content.Context;

import com.garvovel.google.R;

public class CancelSuccessDialog extends TipDialog {
    public CancelSuccessDialog(Context context, String msg) {
        super(context, msg, context.getString(R.string.Got_it), () -> { }, null);
    }
}
