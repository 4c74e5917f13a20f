/*
 * Both functions post a JSON body through ApiHelper, fixed at one TIMES unit in group TYPE_TWO.
 * consumeInit sends a content title and passes the String result to onSuccess. consumeNotify sends
 * a status for a given consumeId and discards the response body.
 */
package com.garvovel.plantphoto.ext

import com.elnorio.baseinfo.request.ApiHelper
import com.lorvalio.basecommon.ext.initRequestCallBackNoContext
import com.lorvalio.basecommon.ext.jsonObjectInit

fun consumeNotify(
    consumeId: String,
    status: String,
    onError: (() -> Unit)? = null,
    onSuccess: (() -> Unit)? = null
) {
    val jsonObj = jsonObjectInit().apply {
        addProperty("consumeType", "TIMES")
        addProperty("groupType", "TYPE_TWO")
        addProperty("times", 1)
        addProperty("consumeId", consumeId)
        addProperty("status", status)
    }

    ApiHelper.customHttp(
        "/app/consume/notify",
        jsonObj,
        initRequestCallBackNoContext(Any::class.java, onError) {
            onSuccess?.invoke()
        }
    )
}

fun consumeInit(
    title: String? = "",
    onError:  ()->Unit = {},
    onSuccess: (String) -> Unit
) {
    val jsonObj = jsonObjectInit().apply {
        addProperty("consumeType", "TIMES")
        addProperty("groupType", "TYPE_TWO")
        addProperty("times", 1)
        addProperty("content", title)
    }

    ApiHelper.customHttp(
        "/app/consume/init",
        jsonObj,
        initRequestCallBackNoContext(String::class.java, onError) {
            onSuccess.invoke(it)
        }
    )
}
