/*
 * Intents the diagnosis detail screen sends to its view model: open the user's plant list, link a
 * diagnosis to a chosen plant, or unlink it, each carrying the Activity used for loading and
 * callbacks.
 */
package com.garvovel.plantphoto.ui.screen.diagnosis.detail

import android.app.Activity

import com.garvovel.plantphoto.data.entity.IdentifyV2Entity
import com.garvovel.plantphoto.ui.screen.loading.LoadingViewModel
import com.lorvalio.base.composecommon.mvi.base.IUiIntent

sealed class DiagnosisDetailIntent :IUiIntent {

    data class GetMyPlantList(val activity: Activity):DiagnosisDetailIntent()

    data class Association(val activity: Activity,val diagId:String,val plantId:String,val loadingViewModel: LoadingViewModel):DiagnosisDetailIntent()

    data class CancelAssociation(val activity: Activity, val entity: IdentifyV2Entity, val loadingViewModel: LoadingViewModel):DiagnosisDetailIntent()

}
