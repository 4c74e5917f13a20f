/*
 * Sends one AppsFlyer in-app event carrying the given currency and revenue as its two parameters,
 * using the App instance as context.
 */
package com.garvovel.plantphoto.ext

import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AppsFlyerLib
import com.garvovel.plantphoto.app.App

fun appFlyerEvent(eventName: String, currency: String, revenue: String) {
    AppsFlyerLib.getInstance().logEvent(
        App.instance, eventName,
        mapOf(AFInAppEventParameterName.CURRENCY to currency, AFInAppEventParameterName.REVENUE to revenue)
    )
}
