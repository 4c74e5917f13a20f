/*
 * Builds JSON request bodies and creates MyRequestCallback objects that turn an XResult into a
 * typed object or list before handing it to the caller's lambdas. The body builders stamp a
 * language and a millisecond timestamp onto every body, plus an accountId in the two account-aware
 * forms. The callback factories differ in three ways. Fragment and Activity forms return null when
 * the host is gone or finishing, and the others never check a host. They differ in which path
 * closes the shared loading dialog. They differ in whether an error is toasted or its message and
 * code are passed on. The @JvmName wrappers at the end give Java callers activity-first forms.
 */
package com.lorvalio.basecommon.ext

import android.app.Activity
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.elnorio.baseinfo.base.ApiConfig
import com.elnorio.baseinfo.bean.XResult
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorvalio.basecommon.common.MyRequestCallback
import java.lang.reflect.Type

/**
 * accountId falls back to an empty string when no account info is set, so the key is always
 * present. The timestamp is read at this call, so build the body just before sending it.
 */
fun jsonObjectInit(): JsonObject {
    val jsonObject = JsonObject()
    val accountId = ApiConfig.getInstance().accountInfo?.accountId ?: ""
    jsonObject.addProperty("accountId", accountId)
    jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language)
    jsonObject.addProperty("timestamp", System.currentTimeMillis())
    return jsonObject
}

/**
 * Gson's asJsonObject throws if the entity does not serialize to a JSON object, such as a plain
 * string or a list. An entity field named accountId, language or timestamp is overwritten by the
 * value added below.
 */
fun jsonObjectInitOfEntity(entity: Any): JsonObject {
    val gson = Gson()
    val jsonElement = gson.toJsonTree(entity)
    val jsonObject = jsonElement.asJsonObject
    val accountId = ApiConfig.getInstance().accountInfo?.accountId ?: ""
    jsonObject.addProperty("accountId", accountId)
    jsonObject.addProperty("language", ApiConfig.getInstance().bnConfigBean.language)
    jsonObject.addProperty("timestamp", System.currentTimeMillis())
    return jsonObject
}

/**
 * Logs the body and returns the same instance, so it can sit inside a chained expression.
 */
fun JsonObject.log(): JsonObject {
    LogUtils.d(this.toString())
    return this
}

/**
 * Returns null when the fragment is detached or its activity is finishing, so callers must pass
 * the result on with a null-tolerant call.
 */
fun <T> Fragment.initRequestCallBack(
    clazz: Class<T>, onError: (() -> Unit)? = null, onSuccess: ((result: T) -> Unit)? = null
): MyRequestCallback? {
    val fragmentActivity = activity
    if (fragmentActivity == null || fragmentActivity.isFinishing) return null
    return object : MyRequestCallback() {
        override fun success(result: XResult?) {
            dismissLoadingExt()
            // The dialog is closed before conversion. If the result or the converted object is
            // null, neither onSuccess nor onError runs.
            result?.convertObj(clazz)
                ?.let {
                    onSuccess?.invoke(it)
                }
        }

        /**
         * The toast shows the server message, but onError receives neither the message nor the
         * code.
         */
        override fun onError(errorMessage: String?, errorCode: String?) {
            dismissLoadingExt()
            ToastUtils.showShort(errorMessage)
            onError?.invoke()
        }
    }
}

/**
 * Same flow as the single-object form, but type is handed to converList, so it must describe the
 * list being returned.
 */
fun <T> Fragment.initListRequestCallBack(
    type: Type, onError: (() -> Unit)? = null, onSuccess: ((result: MutableList<T>) -> Unit)? = null
): MyRequestCallback? {
    val fragmentActivity = activity
    if (fragmentActivity == null || fragmentActivity.isFinishing) return null
    return object : MyRequestCallback() {
        override fun success(result: XResult?) {
            dismissLoadingExt()
            result?.converList<T>(type)
                ?.let { list ->
                    onSuccess?.invoke(list)
                }
        }

        override fun onError(errorMessage: String?, errorCode: String?) {
            dismissLoadingExt()
            ToastUtils.showShort(errorMessage)
            onError?.invoke()
        }
    }
}

/**
 * No host check and no loading dialog handling, so it never returns null. Any loading indicator
 * must be closed by the caller.
 */
fun <T> initListRequestCallBackNoContext(
    type: Type, onError: (() -> Unit)? = null, onSuccess: ((result: MutableList<T>) -> Unit)? = null
): MyRequestCallback {
    return object : MyRequestCallback() {
        override fun success(result: XResult?) {
            result?.converList<T>(type)
                ?.let { list ->
                    onSuccess?.invoke(list)
                }
        }

        override fun onError(errorMessage: String?, errorCode: String?) {
            ToastUtils.showShort(errorMessage)
            onError?.invoke()
        }
    }
}

//内部没有loading框需要手动消除
fun <T> initListRequestCallBackNoContextNoErrorToast(
    type: Type, onError: ((errorMessage: String?, errorCode: String?) -> Unit)? = null, onSuccess: ((result: MutableList<T>) -> Unit)? = null
): MyRequestCallback {
    // Nothing is toasted here; the message and code reach onError unchanged, and nothing happens
    // if onError is null.
    return object : MyRequestCallback() {
        override fun success(result: XResult?) {
            result?.converList<T>(type)
                ?.let { list ->
                    onSuccess?.invoke(list)
                }
        }

        override fun onError(errorMessage: String?, errorCode: String?) {
            onError?.invoke(errorMessage, errorCode)
        }
    }
}

/**
 * The return type is nullable, yet the body always returns an object.
 */
fun <T> initRequestCallBackNoContext(
    clazz: Class<T>, onError: (() -> Unit)? = null, onSuccess: ((result: T) -> Unit)? = null
): MyRequestCallback? {
    return object : MyRequestCallback() {
        override fun success(result: XResult?) {
            result?.convertObj(clazz)
                ?.let {
                    onSuccess?.invoke(it)
                }
        }

        override fun onError(errorMessage: String?, errorCode: String?) {
            ToastUtils.showShort(errorMessage)
            onError?.invoke()
        }
    }
}

//内部没有loading框需要手动消除
fun <T> initRequestCallBackNoContextNoErrorToast(
    clazz: Class<T>, onError: ((errorMessage: String?, errorCode: String?) -> Unit)? = null, onSuccess: ((result: T) -> Unit)? = null
): MyRequestCallback? {
    return object : MyRequestCallback() {
        override fun success(result: XResult?) {
            result?.convertObj(clazz)
                ?.let {
                    onSuccess?.invoke(it)
                }
        }

        override fun onError(errorMessage: String?, errorCode: String?) {
            onError?.invoke(errorMessage, errorCode)
        }
    }
}

/**
 * On success the loading dialog stays open and only the error path closes it. The caller must
 * close it after the success handler is done.
 */
fun <T> Fragment.initRequestCallBackSuccessNotDisLoading(
    clazz: Class<T>, onError: (() -> Unit)? = null, onSuccess: ((result: T) -> Unit)? = null
): MyRequestCallback? {
    val fragmentActivity = activity
    if (fragmentActivity == null || fragmentActivity.isFinishing) return null
    return object : MyRequestCallback() {
        override fun success(result: XResult?) {
            result?.convertObj(clazz)
                ?.let {
                    onSuccess?.invoke(it)
                }
        }

        override fun onError(errorMessage: String?, errorCode: String?) {
            dismissLoadingExt()
            ToastUtils.showShort(errorMessage)
            onError?.invoke()
        }
    }
}

/**
 * Only isFinishing is checked, not isDestroyed. needDismissLoading governs both the success and
 * the error path.
 */
fun <T> Activity.initRequestCallBack(
    clazz: Class<T>, needDismissLoading: Boolean = true, onError: (() -> Unit)? = null, onSuccess: ((result: T) -> Unit)? = null
): MyRequestCallback? {
    if (isFinishing) return null
    return object : MyRequestCallback() {
        override fun success(result: XResult?) {
            if (needDismissLoading) dismissLoadingExt()
            result?.convertObj(clazz)
                ?.let {
                    onSuccess?.invoke(it)
                }
        }

        override fun onError(errorMessage: String?, errorCode: String?) {
            if (needDismissLoading) dismissLoadingExt()
            ToastUtils.showShort(errorMessage)
            onError?.invoke()
        }
    }
}

fun <T> Activity.initListRequestCallBack(
    type: Type, needDismissLoading: Boolean = true, onError: (() -> Unit)? = null, onSuccess: ((result: MutableList<T>) -> Unit)? = null
): MyRequestCallback? {
    if (isFinishing) return null
    return object : MyRequestCallback() {
        override fun success(result: XResult?) {
            if (needDismissLoading) dismissLoadingExt()
            result?.converList<T>(type)
                ?.let { list ->
                    onSuccess?.invoke(list)
                }
        }

        /**
         * Unlike success, this path closes the dialog even when needDismissLoading is false. For
         * example, a call with false followed by a server error still removes the dialog.
         */
        override fun onError(errorMessage: String?, errorCode: String?) {
            dismissLoadingExt()
            ToastUtils.showShort(errorMessage)
            onError?.invoke()
        }
    }
}

/**
 * Mirrors the fragment variant: success leaves the dialog up, and an error closes it and toasts.
 */
fun <T> Activity.initRequestCallBackSuccessNotDisLoading(
    clazz: Class<T>, onError: (() -> Unit)? = null, onSuccess: ((result: T) -> Unit)? = null
): MyRequestCallback? {
    if (isFinishing) return null
    return object : MyRequestCallback() {
        override fun success(result: XResult?) {
            result?.convertObj(clazz)
                ?.let {
                    onSuccess?.invoke(it)
                }
        }

        override fun onError(errorMessage: String?, errorCode: String?) {
            dismissLoadingExt()
            ToastUtils.showShort(errorMessage)
            onError?.invoke()
        }
    }
}

/**
 * Has no accountId and is fixed to "en", so it does not use the configured language.
 */
fun jsonObjectNoAccountIdInit(): JsonObject {
    val jsonObject = JsonObject()
    jsonObject.addProperty("language", "en")
    jsonObject.addProperty("timestamp", System.currentTimeMillis())
    return jsonObject
}

fun jsonObjectNoAccountIdInit(language: String): JsonObject {
    val jsonObject = JsonObject()
    jsonObject.addProperty("language", language)
    jsonObject.addProperty("timestamp", System.currentTimeMillis())
    return jsonObject
}

/**
 * The JVM name keeps this static form from clashing with the extension's compiled signature,
 * log(JsonObject).
 */
@JvmName("logJson")
fun log(jsonObject: JsonObject): JsonObject = jsonObject.log()

/**
 * T::class.java is taken from the reified type argument. needDismissLoading stays true and no
 * error handler is attached.
 */
inline fun <reified T> Activity.initRequestCallBack(noinline onSuccess: ((result: T) -> Unit)? = null): MyRequestCallback? =
    initRequestCallBack(T::class.java, onSuccess = onSuccess)

/**
 * Unlike the Class-based form, both lambdas must be passed, since neither has a default.
 */
inline fun <reified T> initRequestCallBackNoContextNoErrorToast(
    noinline onError: ((errorMessage: String?, errorCode: String?) -> Unit)?, noinline onSuccess: ((result: T) -> Unit)?
): MyRequestCallback? = initRequestCallBackNoContextNoErrorToast(T::class.java, onError, onSuccess)

/**
 * Java-friendly entry point that only reorders arguments and delegates to the Activity extension.
 */
@JvmName("initRequestCallBackOf")
fun <T> initRequestCallBack(
    activity: Activity, clazz: Class<T>, needDismissLoading: Boolean = true, onError: (() -> Unit)? = null, onSuccess: ((result: T) -> Unit)? = null
): MyRequestCallback? = activity.initRequestCallBack(clazz, needDismissLoading, onError, onSuccess)

@JvmName("initListRequestCallBackOf")
fun <T> initListRequestCallBack(
    activity: Activity, type: Type, needDismissLoading: Boolean = true, onError: (() -> Unit)? = null, onSuccess: ((result: MutableList<T>) -> Unit)? = null
): MyRequestCallback? = activity.initListRequestCallBack(type, needDismissLoading, onError, onSuccess)

@JvmName("initRequestCallBackSuccessNotDisLoadingOf")
fun <T> initRequestCallBackSuccessNotDisLoading(
    activity: Activity, clazz: Class<T>, onError: (() -> Unit)? = null, onSuccess: ((result: T) -> Unit)? = null
): MyRequestCallback? = activity.initRequestCallBackSuccessNotDisLoading(clazz, onError, onSuccess)
