/*
 * Reports whether a restore finished with success or error.
 */
package com.garvovel.google.interfaces;

public interface RestoreInterfaces {
    void success();

    void error();
}
