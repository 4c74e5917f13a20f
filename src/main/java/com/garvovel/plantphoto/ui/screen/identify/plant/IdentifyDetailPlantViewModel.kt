/*
 * Turns plant detail screen intents into a server request and UI state changes. handleIntent sends
 * each Collect intent to collect. collect shows a loading indicator on the activity and posts the
 * identify id and plant name. On success it writes the returned MyPlantEntity into state and turns
 * on the success dialog.
 */
package com.garvovel.plantphoto.ui.screen.identify.plant

import android.app.Activity
import com.elnorio.baseinfo.request.ApiHelper
import com.garvovel.plantphoto.data.entity.MyPlantEntity
import com.lorvalio.base.composecommon.mvi.base.BaseViewModel
import com.lorvalio.base.composecommon.mvi.base.IUiIntent
import com.lorvalio.basecommon.ext.initRequestCallBack
import com.lorvalio.basecommon.ext.jsonObjectInit
import com.lorvalio.basecommon.ext.showLoadingExt
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class IdentifyDetailPlantViewModel @Inject constructor() :
    BaseViewModel<IdentifyDetailPlantState, IdentifyDetailPlantIntent>() {

    override fun initUiState(): IdentifyDetailPlantState {
        return IdentifyDetailPlantState()
    }

    override fun handleIntent(intent: IUiIntent) {
        when (intent) {
            is IdentifyDetailPlantIntent.Collect -> collect(intent.activity, intent.name, intent.identityId)
            else -> {}
        }
    }

    // Adds the identified plant to the user's garden and shows the success dialog on response
    private fun collect(activity: Activity, name: String, identityId: String) {
        // The indicator is shown before the request is sent, so it is already visible while the
        // call is pending.
        activity.showLoadingExt()
        ApiHelper.customHttp("/botaniq/add/plant/to/garden", jsonObjectInit().apply {
            addProperty("identifyId", identityId)
            addProperty("plantName", name)
            // The identify type is fixed, so this screen only ever adds plant identifications.
            addProperty("identifyType", "PLANT_IDENTIFICATION")
        }, activity.initRequestCallBack(MyPlantEntity::class.java,
            onSuccess = {
                updateUiState {
                    // copy keeps entity and showCollectSheet as they were. Only the success
                    // callback touches state, so any other outcome leaves the screen unchanged.
                    copy(
                        showSuccessDialog = true,
                        plantCollectEntity = it,
                    )
                }
            })
        )
    }

}
