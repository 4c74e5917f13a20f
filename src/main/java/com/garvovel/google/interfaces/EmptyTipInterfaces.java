/*
 * Single-button callback for a tip dialog's one action.
 */
package com.garvovel.google.interfaces;

public interface EmptyTipInterfaces {

    void rigth();
}
