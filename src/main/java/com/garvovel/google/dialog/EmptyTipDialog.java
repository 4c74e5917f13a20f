/*
 * Passes the caller's text and button label to TipDialog, with the rigth method of tipInterfaces
 * as the action. A null tipInterfaces throws NullPointerException when the dialog is constructed,
 * because the method reference binds at once.
 */
package com.garvovel.google.dialog;

import android.content.Context;

import com.garvovel.google.interfaces.EmptyTipInterfaces;

public class EmptyTipDialog extends TipDialog {
    public EmptyTipDialog(Context context, String content, String button, EmptyTipInterfaces tipInterfaces) {
        super(context, content, button, tipInterfaces::rigth, null);
    }
}
