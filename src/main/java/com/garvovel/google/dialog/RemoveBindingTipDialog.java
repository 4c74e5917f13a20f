/*
 * Shows the caller's message with a Confirm button and a cancel button; each one closes the
 * dialog, then calls confirm or cancel.
 */
package com.garvovel.google.dialog;

import android.content.Context;

import com.garvovel.google.R;
import com.garvovel.google.interfaces.ConfirmCancelInterface;

public class RemoveBindingTipDialog extends TipDialog {
    public RemoveBindingTipDialog(Context context, String msg, ConfirmCancelInterface confirmCancel) {
        super(context, msg, context.getString(R.string.Confirm), confirmCancel::confirm, confirmCancel::cancel);
    }
}
