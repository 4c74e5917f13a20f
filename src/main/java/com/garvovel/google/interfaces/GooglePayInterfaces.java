/*
 * Callback contract for a billing flow's readiness, success and error.
 */
package com.garvovel.google.interfaces;

public interface GooglePayInterfaces {
    /**
     * BillingClient初始化完成
     */
    void payReady();

    /**
     * 支付成功
     */
    void paySuccess();

    /**
     * 支付错误
     */
    void payError(String mag);
}
