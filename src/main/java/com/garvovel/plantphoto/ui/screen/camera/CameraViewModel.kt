/*
 * Backs the camera screen. It reads the identify type and an optional plant id from saved state,
 * collects captured image URIs into the state's imgList, and decides when enough photos exist to
 * advance. Advancing publishes a LocalHistoryEntity as appViewModel's needIdentifyEntity and sends
 * a navigation effect. Health diagnosis goes straight to a question sheet. Every other type passes
 * through useVipFunction, which either opens the loading screen or shows a can't-use dialog and
 * saves the entity to the local history database.
 */
package com.garvovel.plantphoto.ui.screen.camera

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.elnorio.baseinfo.base.ApiConfig
import com.garvovel.plantphoto.app.appViewModel
import com.garvovel.plantphoto.data.room.DatabaseManager
import com.garvovel.plantphoto.data.room.local_history.LocalHistoryEntity
import com.garvovel.plantphoto.ext.useVipFunction
import com.garvovel.plantphoto.route.BottomSheet
import com.garvovel.plantphoto.route.DialogRoute
import com.garvovel.plantphoto.route.Screen
import com.lorvalio.base.composecommon.mvi.base.BaseViewModelAboutEffect
import com.lorvalio.base.composecommon.mvi.base.IUiIntent
import com.lorvalio.base.composecommon.mvi.common.NormalEffect
import com.lorvalio.basecommon.ext.showLoadingExt
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CameraViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : BaseViewModelAboutEffect<CameraState, CameraIntent, NormalEffect>() {
    init {
        // A missing argument falls back to plant identification, and only a different type is
        // written into state.
        val identifyType = savedStateHandle.get<String>("IDENTIFY_TYPE") ?: "PLANT_IDENTIFICATION"
        if (identifyType != "PLANT_IDENTIFICATION") {
            updateUiState { it.copy(cameraType = identifyType) }
        }
        val plantIdWithPlantDetailDiagnosis = savedStateHandle.get<String>("PLANT_ID_WITH_PLANT_DETAIL_DIAGNOSIS")
        // An empty id is treated like a missing one, so the state keeps its initial value.
        if (plantIdWithPlantDetailDiagnosis != null && plantIdWithPlantDetailDiagnosis.isNotEmpty()) {
            updateUiState { it.copy(plantIdWithPlantDetailDiagnosis = plantIdWithPlantDetailDiagnosis) }
        }
    }

    override fun initUiState(): CameraState {
        return CameraState()
    }

    override fun handleIntent(intent: IUiIntent) {
        when (intent) {
            is CameraIntent.OnFlashClick -> {
                updateUiState { it.copy(isFlashOn = intent.isFlashOn) }
            }
            is CameraIntent.OnCaptureComplete -> {
                // The list inside the current state is mutated in place rather than through a
                // copied state.
                uiState.value.imgList.add(intent.uri)
                // Health diagnosis waits for a second photo. The first capture leaves size 1 and
                // stays on the camera, and the second makes size 2 and advances. Any capture after
                // that also advances, because the check is size > 1.
                if (uiState.value.cameraType != "HEALTH_DIAGNOSIS") {
                    nextStep(intent.activity)
                } else if (uiState.value.imgList.size > 1) {
                    nextStep(intent.activity)
                }
            }
            is CameraIntent.NextStep -> {
                nextStep(intent.activity)
            }
            is CameraIntent.ChangeCameraType -> {
                // Photos taken in the previous mode are dropped, so they never join the new type's
                // list.
                uiState.value.imgList.clear()
                updateUiState { it.copy(cameraType = intent.type) }
            }
            else -> {

            }
        }
    }

    private fun nextStep(activity: Activity) {
        // The loading indicator is shown before any branch runs, including the diagnosis branch,
        // which skips useVipFunction.
        showLoadingExt(activity)
        when (uiState.value.cameraType) {
            "PLANT_IDENTIFICATION" -> {
                onUseFunctionWithoutDisease(activity,"PLANT_IDENTIFICATION")
            }

            "HEALTH_DIAGNOSIS" -> {
                // This entity uses id -1 and is not written to the database here, unlike the
                // can't-use path.
                appViewModel.updateUiState {
                    it.copy(
                        needIdentifyEntity = LocalHistoryEntity(
                            id = -1,
                            dataId = ApiConfig.getInstance().accountInfo.dataid,
                            type = uiState.value.cameraType,
                            imgUriList = uiState.value.imgList,
                            timeMillis = System.currentTimeMillis(),
                            plantId = uiState.value.plantIdWithPlantDetailDiagnosis
                        )
                    )
                }
                viewModelScope.launch {
                    sendEffect(NormalEffect.Navigate(BottomSheet.DiagnosisReportQuestionSheet.route))
                }
            }

            else -> {
                // Types other than the two named ones go through the same usage check, with their
                // own type string.
                onUseFunctionWithoutDisease(activity,uiState.value.cameraType)
            }
        }
    }

    private fun onUseFunctionWithoutDisease(activity: Activity,type:String){
        // The outcome is reported only through the two callbacks, and each one builds its own
        // entity from the current imgList.
        useVipFunction(
            activity,
            type,
            onCantUse = {
                viewModelScope.launch {
                    // The dialog navigation and the database save run in separate coroutines, so
                    // the code sets no order between them.
                    sendEffect(NormalEffect.Navigate(DialogRoute.CantUseFunctionDialog.route + "/false/false"))
                }
                viewModelScope.launch {
                    val localHistoryEntity = LocalHistoryEntity(
                        id = 0,
                        dataId = ApiConfig.getInstance().accountInfo.dataid,
                        type = type,
                        imgUriList = uiState.value.imgList,
                        timeMillis = System.currentTimeMillis(),
                        plantId = uiState.value.plantIdWithPlantDetailDiagnosis
                    )
                    // The entity is published to appViewModel only after this insert call returns.
                    DatabaseManager.localHistoryDb.localHistoryEntityDao
                        .insertAndDeleteOthers(localHistoryEntity)
                    appViewModel.updateUiState {
                        it.copy(
                            needIdentifyEntity = localHistoryEntity
                        )
                    }
                }
            },
            onCanUse = { isFreeTimeConsume ->
                appViewModel.updateUiState {
                    it.copy(
                        needIdentifyEntity = LocalHistoryEntity(
                            id = -1,
                            dataId = ApiConfig.getInstance().accountInfo.dataid,
                            type = type,
                            imgUriList = uiState.value.imgList,
                            timeMillis = System.currentTimeMillis(),
                            plantId = uiState.value.plantIdWithPlantDetailDiagnosis
                        )
                    )
                }
                viewModelScope.launch {
                    // The first route segment carries the callback flag and the second is fixed,
                    // so true gives "/true/false".
                    sendEffect(NormalEffect.Navigate(Screen.LoadingViewScreen.route + "/${isFreeTimeConsume}/false"))
                }
            },
        )
    }

}
