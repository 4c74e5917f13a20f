/*
 * Writes the user's answers from the diagnosis question sheet into the shared app state, then
 * picks where to navigate. handleIntent sends the NextStep intent to nextStep. nextStep shows a
 * loading indicator and copies the location and chosen answers into appViewModel's pending
 * identification entity. It then calls useVipFunction with the "HEALTH_DIAGNOSIS" type. That
 * call's callbacks emit NormalEffect.Navigate effects from viewModelScope, and the screen that
 * collects effects does the navigating. The state is written before the check runs, so the entity
 * is already updated whichever callback fires.
 */
package com.garvovel.plantphoto.ui.bottom_sheet.diagnosis_report

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.garvovel.plantphoto.app.appViewModel
import com.garvovel.plantphoto.ext.useVipFunction
import com.garvovel.plantphoto.route.DialogRoute
import com.garvovel.plantphoto.route.Screen
import com.lorvalio.base.composecommon.mvi.base.BaseViewModelAboutEffect
import com.lorvalio.base.composecommon.mvi.base.IUiIntent
import com.lorvalio.base.composecommon.mvi.common.NormalEffect
import com.lorvalio.basecommon.ext.dismissLoadingExt
import com.lorvalio.basecommon.ext.showLoadingExt
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class DiagnosisReportQuestionViewModel @Inject constructor() :
    BaseViewModelAboutEffect<
            DiagnosisReportQuestionState,
            DiagnosisReportQuestionIntent,
            NormalEffect>() {
    override fun initUiState(): DiagnosisReportQuestionState {
        return DiagnosisReportQuestionState()
    }

    /**
     * Only NextStep is handled; any other intent matches no branch and is ignored.
     */
    override fun handleIntent(intent: IUiIntent) {
        when (intent) {
            is DiagnosisReportQuestionIntent.NextStep -> {
                nextStep(intent.activity)
            }
        }
    }

    /**
     * The activity is used for the loading indicator and is also handed to useVipFunction for the
     * check.
     */
    private fun nextStep(activity: Activity) {
        activity.showLoadingExt()
        appViewModel.updateUiState {
            // itemIndexSelectList needs at least three entries: index 0 is the environment, 1
            // the sunlight and 2 the watering frequency. Each entry picks from the matching row of
            // contentList.
            val contentList =
                (uiState.value as DiagnosisReportQuestionState).contentList
            val itemIndexSelectList =
                (uiState.value as DiagnosisReportQuestionState).itemIndexSelectList
            // An index of -1 means no answer was chosen for that question
            val needIdentifyEntity = it.needIdentifyEntity?.copy(
                location = (uiState.value as DiagnosisReportQuestionState).localStr,
                environment = if (itemIndexSelectList[0] != -1) contentList[0][itemIndexSelectList[0]] else "",
                sunlight = if (itemIndexSelectList[1] != -1) contentList[1][itemIndexSelectList[1]] else "",
                wateringFrequency = if (itemIndexSelectList[2] != -1) contentList[2][itemIndexSelectList[2]] else ""
            )
            // If the app state held no entity, the safe call gives null and the state keeps a null
            // entity; only this field is replaced, and the rest of the app state carries over
            // unchanged.
            it.copy(
                needIdentifyEntity = needIdentifyEntity,
            )
        }
        // Only onError hides the loading indicator here. The other callbacks navigate away
        // without dismissing it.
        useVipFunction(
            activity,
            type = "HEALTH_DIAGNOSIS",
            onError = {
                activity.dismissLoadingExt()
            },
            onCantUse = {
                if (it) {
                    // Navigation is sent as an effect, not performed here; this branch opens the
                    // cannot-use dialog with both path flags set to "false".
                    viewModelScope.launch {
                        sendEffect(
                            NormalEffect.Navigate(
                                str = DialogRoute.CantUseFunctionDialog.route + "/" + "false" + "/" + "false"
                            )
                        )
                    }
                } else {
                    // When the callback argument is false, the loading screen opens with its
                    // second flag true, whereas onCanUse always passes false there.
                    viewModelScope.launch {
                        sendEffect(
                            NormalEffect.Navigate(
                                str = Screen.LoadingViewScreen.route + "/" + false + "/" + true
                            )
                        )
                    }
                }
            },
            onCanUse = {
                viewModelScope.launch {
                    // The callback value becomes the first path segment through string conversion,
                    // so true gives the loading route followed by "/true/false".
                    sendEffect(
                        NormalEffect.Navigate(
                            str = Screen.LoadingViewScreen.route + "/" + it + "/" + false
                        )
                    )
                }
            }
        )
    }

}
