/*
 * Declares both RequestCallback methods abstract, so each subclass must handle both error and
 * success.
 */
package com.lorvalio.googlecommon.common

import com.elnorio.baseinfo.bean.XResult
import com.elnorio.baseinfo.interfaces.RequestCallback

abstract class MyRequestCallback : RequestCallback {
    override abstract fun onError(errorMessage: String, errorCode: String)
    override abstract fun success(result: XResult)
}
