/*
 * Sends an event to Firebase Analytics, the Facebook AppEventsLogger, or both, and a null logger
 * skips that sink. When basecommonConstant.IS_TEST_ANALYTICS is on, each helper also shows a toast
 * with the event name and bundle so events can be checked on a device. Some helpers write a
 * LogUtils debug line every time, and others only in test mode. analyticsVIPAboutLog keeps the VIP
 * source in the shared basecommonConstant.ANALYZE_VIP_FORM, so later calls reuse the last source
 * given.
 */
package com.lorvalio.googlecommon.ext

import android.os.Bundle
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorvalio.basecommon.common.basecommonConstant

/**
 * 事件分析
 * 在两个地方输出日志
 */
fun analyticsFaceBookLog(
    faceBookLogger: AppEventsLogger?, text: String,
    bundle: Bundle? = null
) {
    faceBookLogger?.logEvent(text, bundle)
    if (basecommonConstant.IS_TEST_ANALYTICS) {
        if (bundle != null) {
            ToastUtils.showShort("analyticsFirebaseLog:\n$text\n$bundle")
        } else {
            ToastUtils.showShort("analyticsFirebaseLog:\n$text")
        }
    }
    // Written whether or not test mode is on; a null bundle prints as an empty string.
    LogUtils.d("analyticsFaceBookLog", text + "\n" + (bundle ?: ""))
}

/**
 * 事件分析
 * 在两个地方输出日志
 */
fun analyticsFirebaseLog(
    firebaseAnalytics: FirebaseAnalytics?, text: String,
    bundle: Bundle? = null
) {
    firebaseAnalytics?.logEvent(text, bundle)
    if (basecommonConstant.IS_TEST_ANALYTICS) {
        if (bundle != null) {
            ToastUtils.showShort("analyticsFirebaseLog:\n$text\n$bundle")
            // Unlike the Facebook variant, this helper logs only in test mode.
            LogUtils.d("analyticsFirebaseLog", text + "\n" + (bundle))
        } else {
            ToastUtils.showShort("analyticsFirebaseLog:\n$text")
            LogUtils.d("analyticsFirebaseLog", text)
        }
    }
}


/**
 * 事件分析
 * 在两个地方输出日志
 */
fun analyticsFaceBookProductLog(
    faceBookLogger: AppEventsLogger? = null,
    text: String,
    value: Double,
    bundle: Bundle? = null
) {
    // This overload passes value as the event's value to sum, for example a purchase amount, along
    // with the bundle.
    faceBookLogger?.logEvent(text, value, bundle)
    if (basecommonConstant.IS_TEST_ANALYTICS) {
        if (basecommonConstant.IS_TEST_ANALYTICS) {
            if (bundle != null) {
                ToastUtils.showShort("analyticsFaceBookProductLog:\n$text\n$bundle")
                LogUtils.d("analyticsFaceBookProductLog", text + "\n" + (bundle))
            } else {
                ToastUtils.showShort("analyticsFaceBookProductLog:\n$text")
                LogUtils.d("analyticsFaceBookProductLog", text)
            }
        }
    }
}

/**
 * 事件分析
 * 在两个地方输出日志
 */
fun analyticsVIPAboutLog(
    firebaseAnalytics: FirebaseAnalytics? = null, faceBookLogger: AppEventsLogger? = null,
    text: String,
    from: String? = null
) {
    // A non-null from replaces the stored source. For example, a call with from "home" stores it,
    // and a later call without from still sends from=home. If no source was ever given, the empty
    // default is sent.
    if (from != null) {
        basecommonConstant.ANALYZE_VIP_FORM = from
    }
    val bundle = bundleOf(Pair("from", basecommonConstant.ANALYZE_VIP_FORM))
    firebaseAnalytics?.logEvent(text, bundle)
    faceBookLogger?.logEvent(text, bundle)
    if (basecommonConstant.IS_TEST_ANALYTICS) {
        ToastUtils.showShort("analyticsVIPAboutLog:\n$text\n$bundle")
    }
    LogUtils.d("analyticsVIPAboutLog", text + "\n" + (bundle))
}

fun analyticsFireAndFaceLog(
    firebaseAnalytics: FirebaseAnalytics? = null, faceBookLogger: AppEventsLogger? = null,
    text: String, bundle: Bundle? = null
) {
    // The bundle may be null; the test toast then shows the text "null".
    firebaseAnalytics?.logEvent(text, bundle)
    faceBookLogger?.logEvent(text, bundle)
    if (basecommonConstant.IS_TEST_ANALYTICS) {
        ToastUtils.showShort("analyticsFireAndFaceLog:\n$text\n$bundle")
    }
    LogUtils.d("analyticsFireAndFaceLog", text + "\n" + (bundle))
}
