/*
 * Loads the user's plants for the garden screen and publishes them as state. A GetPlantList intent
 * goes through handleIntent to getMyPlantList. That method shows a loading indicator on the given
 * activity and calls the plant endpoint with the object from jsonObjectInit. Both callbacks hide
 * the indicator and clear isLoading, so the screen never stays stuck loading. Only the success
 * callback also replaces myPlantList.
 */
package com.garvovel.plantphoto.ui.screen.garden

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Activity
import com.elnorio.baseinfo.request.ApiHelper
import com.garvovel.plantphoto.data.entity.MyPlantEntity
import com.lorvalio.base.composecommon.mvi.base.BaseViewModel
import com.lorvalio.base.composecommon.mvi.base.IUiIntent
import com.lorvalio.basecommon.ext.initListRequestCallBack
import com.lorvalio.basecommon.ext.jsonObjectInit
import com.lorvalio.basecommon.ext.dismissLoadingExt
import com.lorvalio.basecommon.ext.showLoadingExt
import javax.inject.Inject
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

@HiltViewModel
class GardenViewModel @Inject constructor(): BaseViewModel<GardenState, GardenIntent>() {
    override fun initUiState() = GardenState()

    override fun handleIntent(intent: IUiIntent) {
        // Any other intent is ignored.
        if (intent is GardenIntent.GetPlantList) getMyPlantList(intent.activity)
    }
    private fun getMyPlantList(activity: Activity) {
        // Keeps the generic argument MyPlantEntity, which a plain class reference would lose to
        // erasure, for the list callback.
        val javaType = typeOf<List<MyPlantEntity>>().javaType
        activity.showLoadingExt()
        ApiHelper.customHttp(
            "/plant/indentify/getMyPlant", jsonObjectInit(),
            activity.initListRequestCallBack<MyPlantEntity>(javaType,
                onError = {
                    activity.dismissLoadingExt()
                    updateUiState { copy(isLoading = false) }
                }) { data ->
                    activity.dismissLoadingExt()
                    updateUiState {
                        copy(isLoading = false, myPlantList = data)
                    }
                }
        )
    }
}
