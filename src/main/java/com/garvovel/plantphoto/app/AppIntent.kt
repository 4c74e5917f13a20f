/*
 * Intents the app layer handles: updating account info, buying a product from an activity with an
 * analytics tag and credits flag, and consuming free uses by type.
 */
package com.garvovel.plantphoto.app

import android.app.Activity
import com.elnorio.baseinfo.bean.AccountInfo
import com.garvovel.google.bean.ProductGlobalBean
import com.lorvalio.base.composecommon.mvi.base.IUiIntent

sealed class AppIntent : IUiIntent {
    data class UpdateAccountInfo(val accountInfo: AccountInfo) : AppIntent()
    data class BuyVip(val activity: Activity, val productEntity: ProductGlobalBean, val analyticsValue: String, val isCredits: Boolean) : AppIntent()
    data class ConsumeFreeTimes(val type: String) : AppIntent()
}
