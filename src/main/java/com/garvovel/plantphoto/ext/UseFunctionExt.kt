/*
 * Decides whether the user may use a feature identified by type. VIP users go to a server-side
 * limit check, and other users go to cached free-use rules. Every outcome is reported through
 * onError, onCantUse or onCanUse. onCanUse gets false on the VIP path and true on the free path,
 * while onCantUse gets true for VIP and false for free. The free-use rules live in appViewModel's
 * UI state, filled either on demand by checkFreeTimeRules or ahead of time by getFreeTimeRules.
 */
package com.garvovel.plantphoto.ext

import android.app.Activity
import com.elnorio.baseinfo.base.ApiConfig
import com.elnorio.baseinfo.request.ApiHelper
import com.garvovel.plantphoto.app.appViewModel
import com.garvovel.plantphoto.common.AppConstants
import com.garvovel.plantphoto.data.entity.CheckLimitEntity
import com.garvovel.plantphoto.data.entity.FreeTimesRuleEntity
import com.lorvalio.basecommon.ext.dismissLoadingExt
import com.lorvalio.basecommon.ext.initListRequestCallBack
import com.lorvalio.basecommon.ext.initListRequestCallBackNoContext
import com.lorvalio.basecommon.ext.initRequestCallBackSuccessNotDisLoading
import com.lorvalio.basecommon.ext.jsonObjectInit
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

fun useVipFunction(
    activity: Activity,
    type: String,
    onError: () -> Unit = {},
    onCantUse: (Boolean) -> Unit,
    onCanUse: (Boolean) -> Unit,
) {
    // VIP status is read from ApiConfig on every call, so a change in status takes effect on the
    // next call.
    if (ApiConfig.getInstance().isVip) {
        getVipUserLimit(
            activity,
            type,
            {
                // The loading indicator is dismissed only before error and refusal callbacks;
                // onCanUse is passed through unwrapped and gets no dismissal here.
                activity.dismissLoadingExt()
                onError()
            },
            {
                activity.dismissLoadingExt()
                onCantUse(true)
            },
            onCanUse
        )

    } else {
        checkFreeTimeRules(
            activity,
            type,
            {
                activity.dismissLoadingExt()
                onError()
            },
            {
                activity.dismissLoadingExt()
                // For example, "INSECT" stores its mapped key in
                // AppConstants.analyticsVipFromValue before onCantUse runs, and unlisted types
                // fall to the else branch.
                val key = when (type) {
                    "PLANT_IDENTIFICATION" -> {
                        "zhiwu"
                    }

                    "HEALTH_DIAGNOSIS" -> {
                        "zhenduan"
                    }

                    "MUSHROOM" -> {
                        "mogu"
                    }

                    "INSECT" -> {
                        "kunchong"
                    }

                    else -> {
                        ""
                    }
                }
                AppConstants.analyticsVipFromValue = key
                onCantUse(false)
            },
            onCanUse
        )
    }
}

fun checkFreeTimeRules(
    activity: Activity,
    type: String,
    onError: () -> Unit,
    onCantUse: () -> Unit,
    onCanUse: (Boolean) -> Unit,
) {
    val freeTimeRules = appViewModel.uiState.value.freeTimeRulesList
    // An empty cache triggers a fetch; if the server returns no rules, the cache stays empty and
    // the next call fetches again.
    if (freeTimeRules.isEmpty()) {
        ApiHelper.customHttp(
            "/app/common/get/free/times/rules",
            jsonObjectInit(),
            initListRequestCallBack<FreeTimesRuleEntity>(activity, typeOf<List<FreeTimesRuleEntity>>().javaType, false, onError) {
                appViewModel.updateUiState { s -> s.copy(freeTimeRulesList = it) }
                val item = it.firstOrNull { it2 ->
                    it2.functionKey == type
                }
                if (item != null) {
                    // A rule with freeTimes of zero or below is treated the same as having no rule
                    // for this type.
                    if (item.freeTimes > 0) {
                        onCanUse(true)
                    } else {
                        onCantUse()
                    }
                } else {
                    onCantUse()
                }
            }
        )
    } else {
        val findFreeRule = freeTimeRules.firstOrNull { it.functionKey == type }
        if (findFreeRule == null) {
            onCantUse()
        } else {
            if (findFreeRule.freeTimes > 0) {
                onCanUse(true)
            } else {
                onCantUse()
            }
        }
    }
}

/**
 * Fills the free-rule cache without an Activity and makes no decision, so a later
 * checkFreeTimeRules can answer without a request.
 */
fun getFreeTimeRules() {
    ApiHelper.customHttp(
        "/app/common/get/free/times/rules",
        jsonObjectInit(),
        initListRequestCallBackNoContext<FreeTimesRuleEntity>(type = typeOf<List<FreeTimesRuleEntity>>().javaType) {
            appViewModel.updateUiState { s -> s.copy(freeTimeRulesList = it) }
        }
    )
}

fun getVipUserLimit(
    activity: Activity,
    type: String,
    onError: () -> Unit,
    onCantUse: () -> Unit,
    onCanUse: (Boolean) -> Unit,
) {
    // Only a checkState of exactly "YES" allows use; any other value refuses.
    val params = jsonObjectInit().apply {
        addProperty("type", type)
    }
    ApiHelper.customHttp(
        "/plant/indentify/limit/check",
        params,
        initRequestCallBackSuccessNotDisLoading(activity, CheckLimitEntity::class.java, onError) { it ->
            if (it.checkState == "YES") {
                // 可以使用
                onCanUse(false)
            } else {
                onCantUse()
            }
        }
    )
}
