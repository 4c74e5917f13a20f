/*
 * Callback pair a dialog reports through: user confirmed or cancelled.
 */
package com.garvovel.google.interfaces;

public interface ConfirmCancelInterface {
    void confirm();

    void cancel();
}
