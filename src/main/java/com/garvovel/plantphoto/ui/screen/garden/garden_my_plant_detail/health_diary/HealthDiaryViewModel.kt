/*
 * Loads a plant's health diagnosis list from the backend and exposes it as HealthDiaryState. A
 * GetHealthDiaryList intent goes through handleIntent to getHealthDiaryList, which marks the state
 * as loading and posts the plant id as JSON. Both callbacks clear isLoading, and only the success
 * callback stores the parsed list.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail.health_diary

import dagger.hilt.android.lifecycle.HiltViewModel
import com.elnorio.baseinfo.request.ApiHelper
import com.garvovel.plantphoto.data.entity.HealthDiaryEntity
import com.lorvalio.base.composecommon.mvi.base.BaseViewModel
import com.lorvalio.base.composecommon.mvi.base.IUiIntent
import com.lorvalio.basecommon.ext.initListRequestCallBackNoContext
import com.lorvalio.basecommon.ext.jsonObjectInit
import com.lorvalio.basecommon.ext.log
import javax.inject.Inject
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@HiltViewModel
class HealthDiaryViewModel @Inject constructor() : BaseViewModel<HealthDiaryState, HealthDiaryIntent>() {
    override fun initUiState(): HealthDiaryState {
        return HealthDiaryState()
    }
    override fun handleIntent(intent: IUiIntent) {
        when (intent) {
            is HealthDiaryIntent.GetHealthDiaryList -> {
                getHealthDiaryList(intent.plantId)
            }
        }
    }
    @OptIn(ExperimentalStdlibApi::class)
    private fun getHealthDiaryList(plantId: String) {
        // Loading is set again on each call, so a repeated intent shows progress even after an
        // earlier load has finished.
        updateUiState {
            copy(isLoading = true)
        }
        // Builds the full generic Java type so the callback can parse the response into
        // List<HealthDiaryEntity>; javaType needs the experimental opt-in above.
        val type = typeOf<List<HealthDiaryEntity>>().javaType
        val params = jsonObjectInit().apply {
            addProperty("plantId", plantId)
        }
        ApiHelper.customHttp(
            "/botaniq/get/plant/health/diagnosis/list",
            params.log(),
            initListRequestCallBackNoContext(type,
                {
                    // Failure path: the previous list is kept and only the loading flag is
                    // cleared.
                    updateUiState {
                        copy(isLoading = false)
                    }
                }) {
                updateUiState {
                    copy(
                        healthDiaryList = it,
                        isLoading = false
                    )
                }
            })
    }
}
