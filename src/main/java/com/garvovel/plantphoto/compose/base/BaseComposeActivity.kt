/*
 * A base Compose activity that subscribes itself to the default EventBus for its lifetime and
 * hands setup to a subclass's initView. Its three event handlers update the shared appViewModel UI
 * state as the login state changes. A user-info refresh reloads account data and, if a Firebase
 * message token is cached, registers that token with the server. Login and logout both clear the
 * plant list and reload the free-time rules.
 */
package com.garvovel.plantphoto.compose.base

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import com.blankj.utilcode.util.LogUtils
import com.elnorio.baseinfo.base.ApiConfig
import com.elnorio.baseinfo.bean.EventBean
import com.elnorio.baseinfo.request.ApiHelper
import com.garvovel.plantphoto.app.appViewModel
import com.garvovel.plantphoto.ext.getFreeTimeRules
import com.lorvalio.basecommon.ext.dismissLoadingExt
import com.lorvalio.basecommon.ext.initRequestCallBackSuccessNotDisLoading
import com.lorvalio.basecommon.ext.jsonObjectInit
import com.lorvalio.basecommon.ext.showLoadingExt
import com.lorvalio.basecommon.utils.CacheUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseComposeActivity: ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same instance registers twice, so the check guards repeat calls;
        // registering before initView lets subscribers receive events during setup.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        initView(savedInstanceState)
    }

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * ASYNC delivery runs this on a background thread, so both the state update and the HTTP
     * request stay off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onMessageEvent(infoBean: EventBean.RefreshUserInfoBean) {
        appViewModel.updateUiState { uiState->
            uiState.copy(accountInfo = mutableStateOf(ApiConfig.getInstance().accountInfo),
                isLogin = ApiConfig.getInstance().isLogin())
        }

        // With no cached token, only the UI state refresh above takes effect and no request is
        // sent.
        if(CacheUtils.getInstance().getString("FIREBASE_MESSAGE_TOKEN").isNullOrEmpty()){
            return
        }

        val registerFirebaseTokenParams = jsonObjectInit().apply {
            addProperty("registrationToken", CacheUtils.getInstance().getString("FIREBASE_MESSAGE_TOKEN"))
        }
        ApiHelper.customHttp(
            "/plant/indentify/registFirebaseToken",
            registerFirebaseTokenParams,
            initRequestCallBackSuccessNotDisLoading(Any::class.java) {
                LogUtils.d("registerFirebaseToken Success")
            })
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onMessageEvent(infoBean: EventBean.LoginSuccessBean) {
        appViewModel.updateUiState { uiState->
            uiState.copy(isLogin = true, plantList = emptyList())
        }

        getFreeTimeRules()

    }

    /**
     * 退出登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(infoBean: EventBean.OutLoginBean) {
        // Unlike the other handlers, this runs on the main thread; it reloads accountInfo but
        // leaves isLogin as it was.
        appViewModel.updateUiState { uiState->
            uiState.copy(
                accountInfo = mutableStateOf(ApiConfig.getInstance().accountInfo),
                plantList = emptyList(),
            )
        }
        getFreeTimeRules()
    }

    /**
     * Thin wrappers let subclasses show and hide the loading indicator through the shared
     * extension helpers.
     */
    fun showLoading() {
        showLoadingExt()
    }

    fun dismissLoading() {
        dismissLoadingExt()
    }
}
