package com.elnorio.baseinfo.request;

import com.elnorio.baseinfo.bean.XResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sorts a backend reply by its code: SUCCESS -> onLoadSuccess, RESET_ACCOUNT (the account id must be renewed) ->
 * onResetAccount, any other code or a failed call -> onLoadError(message, code).
 */
public abstract class XCallback<T> implements Callback<T> {
    public static final String SUCCESS = "200";
    public static final String RESET_ACCOUNT = "1001";

    public abstract void onLoadSuccess(Call<T> call, T result);

    public abstract void onLoadError(String message, String errorCode);

    public abstract void onResetAccount();

    protected void onResetCode(XResult result) {
        onResetAccount();
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (!(body instanceof XResult)) {
            onLoadError(response.message(), String.valueOf(response.code()));
            return;
        }
        XResult result = (XResult) body;
        if (SUCCESS.equals(result.code)) onLoadSuccess(call, body);
        else if (RESET_ACCOUNT.equals(result.code)) onResetCode(result);
        else onLoadError(result.msg, result.code);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onLoadError(String.valueOf(t.getMessage()), "-1");
    }
}
