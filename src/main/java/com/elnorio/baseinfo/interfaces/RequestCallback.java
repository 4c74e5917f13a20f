/*
 * Result pair: success receives the parsed XResult, and onError receives a message and a code.
 */
package com.elnorio.baseinfo.interfaces;

import com.elnorio.baseinfo.bean.XResult;

public interface RequestCallback {
    void success(XResult result);

    void onError(String message, String code);
}
