package com.garvovel.plantphoto.ui.screen.camera

import android.net.Uri

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.lorvalio.base.composecommon.mvi.base.IUiState

/**
 * 中文功能：相机页面ui状态。
 *
 * 英文功能：Camera UI state used for Compose UI binding.
 */
data class CameraState(
    val isFlashOn: Boolean = false,
    val cameraType: String = "PLANT_IDENTIFICATION",
    val imgList: SnapshotStateList<Uri> = mutableStateListOf(),
    val plantIdWithPlantDetailDiagnosis: String = "",
) : IUiState
