/*
 * Handles app-wide intents on one lazily created view model: account updates, Google Play
 * purchases and recording a free use. handleIntent sends each intent type to a state update or a
 * private helper, and ignores other intents. buyVip shows loading, starts the payment and, on
 * success, logs analytics and emits a dialog effect. consumeFreeTimes reports one use to the
 * server and then reloads the rules.
 */
package com.garvovel.plantphoto.app

import android.app.Activity

import androidx.compose.runtime.mutableStateOf
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.elnorio.baseinfo.request.ApiHelper
import com.garvovel.google.base.GooglePayUtil
import com.garvovel.google.bean.ProductGlobalBean
import com.garvovel.google.interfaces.GooglePayInterfaces
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.common.AppConstants
import com.garvovel.plantphoto.ext.getFreeTimeRules
import com.garvovel.plantphoto.ext.appFlyerEvent
import com.garvovel.plantphoto.ext.scheduleTrialReminder
import com.lorvalio.base.composecommon.mvi.base.BaseViewModelAboutEffect
import com.lorvalio.base.composecommon.mvi.base.IUiIntent
import com.lorvalio.basecommon.ext.dismissLoadingExt
import com.lorvalio.basecommon.ext.initRequestCallBackNoContext
import com.lorvalio.basecommon.ext.jsonObjectInit
import com.lorvalio.basecommon.ext.showLoadingExt
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog

import kotlinx.coroutines.launch

/**
 * Shared instance created on first access; consumeFreeTimes reads its rules list through this
 * property, not through its own receiver.
 */
val appViewModel: AppViewModel by lazy { AppViewModel() }

class AppViewModel : BaseViewModelAboutEffect<AppState, AppIntent, AppEffect>() {
    /**
     * Initial state is the AppState defaults: logged out, empty lists and an empty AccountInfo.
     */
    override fun initUiState(): AppState {
        return AppState()
    }

    override fun handleIntent(intent: IUiIntent) {
        when (intent) {
            is AppIntent.UpdateAccountInfo -> {
                // A fresh MutableState is built, so code holding the old holder won't see the
                // change and must read accountInfo from the latest state.
                updateUiState {
                    it.copy(
                        accountInfo = mutableStateOf(intent.accountInfo)
                    )
                }
            }

            is AppIntent.BuyVip -> {
                // The activity is needed for both the loading indicator and the payment flow.
                buyVip(
                    intent.activity,
                    intent.productEntity,
                    intent.analyticsValue,
                    intent.isCredits
                )
            }

            is AppIntent.ConsumeFreeTimes -> {
                consumeFreeTimes(intent.type)
            }

            else -> {

            }
        }

    }


    /**
     * 购买VIP（谷歌支付）
     */
    private fun buyVip(
        activity: Activity,
        productGlobalBean: ProductGlobalBean,
        analyticsValue: String, // 此函数中目前未使用
        isCredits: Boolean
    ) {
        // Loading is dismissed in payReady or payError.
        showLoadingExt(activity)
        GooglePayUtil.getInstance()
            .googlePay(activity, productGlobalBean, object : GooglePayInterfaces {
                override fun payReady() {
                    dismissLoadingExt(activity)
                }

                override fun paySuccess() {
                    LogUtils.d("paySuccess")
                    // 1. Firebase 分析
                    analyticsFirebaseLog(
                        MainActivity.firebaseAnalytics,
                        "an_vip_vip_success",
                        bundleOf("from" to AppConstants.analyticsVipFromValue) // 使用 AppConstants.analyticsVipFromValue
                    )
                    // 2. AppsFlyer 追踪
                    val type = "af_subscribe"
                    val priceCurrencyCode = productGlobalBean.priceCurrencyCode
                    // Sent to appFlyerEvent as the string form of the value, with no unit
                    // conversion.
                    val priceAmountMicros = productGlobalBean.priceAmountMicros.toString()

                    appFlyerEvent(type, priceCurrencyCode, priceAmountMicros)

                    // Runs in viewModelScope, so the reminder and the effect are tied to this view
                    // model rather than the payment callback.
                    viewModelScope.launch {
                        // Any type other than exactly "TIMES" is handled as a subscription and
                        // shows the "VIP" dialog; a "TIMES" product passes its num instead, e.g.
                        // num 10 gives ShowDialog("10").
                        if (productGlobalBean.type != "TIMES") {
                            if (productGlobalBean.isCanFree) {
                                // With no freeDays, the reminder uses "3".
                                val dayP = productGlobalBean.freeDays ?: "3"
                                scheduleTrialReminder(activity, dayP)
                            }
                            sendEffect(AppEffect.ShowDialog("VIP"))
                        } else {
                            sendEffect(AppEffect.ShowDialog(productGlobalBean.num.toString()))
                        }

                    }

                }

                // On failure, loading is dismissed and the message is shown as a short toast.
                override fun payError(message: String) {
                    dismissLoadingExt(activity)
                    ToastUtils.showShort(message)
                }
            })
    }

    private fun consumeFreeTimes(type: String) {
        // Takes the first rule whose functionKey equals type; if none matches, no request is sent.
        val entity = appViewModel.uiState.value.freeTimeRulesList.firstOrNull {
            it.functionKey == type
        }
        if (entity != null) {
            val jsonObject = jsonObjectInit()
            jsonObject.addProperty("functionKey", entity.functionKey)
            jsonObject.addProperty("functionTitle", entity.functionTitle)
            jsonObject.addProperty("ruleId", entity.ruleId)
            // Posts the rule's key, title and id, and the callback lambda calls getFreeTimeRules
            // to reload the list.
            ApiHelper.customHttp(
                "/app/common/add/free/times/record",
                jsonObject,
                initRequestCallBackNoContext<Any>(Any::class.java) {
                    getFreeTimeRules()
                }
            )
        }
    }
}
