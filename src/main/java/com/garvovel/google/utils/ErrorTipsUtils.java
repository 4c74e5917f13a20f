/*
 * Turns a Play Billing response code into a user-facing message from the string resources, using
 * the context held by ApiConfig.
 */
package com.garvovel.google.utils;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.elnorio.baseinfo.base.ApiConfig;
import com.garvovel.google.R;

/**
 * The message shown to the user for a Play Billing response code.
 */
public class ErrorTipsUtils {
    public static String getErrorMsg(int code) {
        // The four service and network codes share one message. Any code not listed, an OK code
        // included, goes to the default string, which is formatted with the numeric code as its
        // argument.
        switch (code) {
            case BillingResponseCode.USER_CANCELED:
                return ApiConfig.getInstance().context.getString(R.string.gg_error_tip1);
            case BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingResponseCode.SERVICE_TIMEOUT:
            case BillingResponseCode.NETWORK_ERROR:
                return ApiConfig.getInstance().context.getString(R.string.gg_error_tip2);
            case BillingResponseCode.BILLING_UNAVAILABLE:
                return ApiConfig.getInstance().context.getString(R.string.gg_error_tip3);
            case BillingResponseCode.ITEM_UNAVAILABLE:
                return ApiConfig.getInstance().context.getString(R.string.gg_error_tip4);
            case BillingResponseCode.ITEM_ALREADY_OWNED:
                return ApiConfig.getInstance().context.getString(R.string.gg_error_tip6);
            default:
                return ApiConfig.getInstance().context.getString(R.string.gg_error_tip7, code);
        }
    }
}
