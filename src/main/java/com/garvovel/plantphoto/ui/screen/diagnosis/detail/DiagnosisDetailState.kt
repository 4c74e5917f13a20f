/*
 * UI state for the diagnosis detail screen: an observable, cached list of the user's plants plus
 * flags telling the composable which sheet or success dialog to show.
 */
package com.garvovel.plantphoto.ui.screen.diagnosis.detail

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.garvovel.plantphoto.data.entity.MyPlantEntity
import com.lorvalio.base.composecommon.mvi.base.IUiState

data class DiagnosisDetailState(val myPlantList:SnapshotStateList<MyPlantEntity> = mutableStateListOf(), val showMyPlantListSheet:Boolean=false, val showNoPlantSheet:Boolean=false, val showSuccessDialogForDetail:Boolean=false, val showCancelSuccessDialogForDetail:Boolean=false):IUiState
