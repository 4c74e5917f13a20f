/*
 * Shows the sign-out tip with a Confirm button and a cancel button; each one closes the dialog,
 * then calls the matching callback method.
 */
package com.garvovel.google.dialog;

import android.content.Context;

import com.garvovel.google.R;
import com.garvovel.google.interfaces.ConfirmCancelInterface;

public class OutLoginDialog extends TipDialog {
    public OutLoginDialog(Context context, ConfirmCancelInterface confirmCancel) {
        super(context, context.getString(R.string.google_out_login_tip), context.getString(R.string.Confirm), confirmCancel::confirm, confirmCancel::cancel);
    }
}
