package com.appsflyer;

/** Stands in for the SDK's event parameter names (see AppsFlyerLib). */
public interface AFInAppEventParameterName {
    String CURRENCY = "af_currency";
    String REVENUE = "af_revenue";
}
