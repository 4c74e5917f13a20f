/*
 * Abstract RequestCallback that redeclares onError and success as abstract, so concrete subclasses
 * must implement both.
 */
package com.lorvalio.basecommon.common

import com.elnorio.baseinfo.bean.XResult
import com.elnorio.baseinfo.interfaces.RequestCallback

abstract class MyRequestCallback : RequestCallback {
    abstract override fun onError(
        errorMessage: String?,
        errorCode: String?
    )

    abstract override fun success(result: XResult?)
}
