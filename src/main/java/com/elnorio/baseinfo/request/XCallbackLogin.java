package com.elnorio.baseinfo.request;

import com.elnorio.baseinfo.bean.XResult;

/**
 * XCallback whose first code flag, when true, reports the reset-account code as an error instead of onResetAccount.
 */
public abstract class XCallbackLogin<T> extends XCallback<T> {
    private final boolean reportReset;

    public XCallbackLogin(boolean... codeflag) {
        reportReset = codeflag.length > 0 && codeflag[0];
    }

    @Override
    protected void onResetCode(XResult result) {
        if (reportReset) onLoadError(result.msg, result.code);
        else onResetAccount();
    }
}
