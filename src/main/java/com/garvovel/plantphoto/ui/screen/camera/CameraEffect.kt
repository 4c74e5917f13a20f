/*
 * Each effect holds at most one string argument for the screen that handles it.
 * NavigateToDiagnosisPlant holds none, so it is a single object rather than a data class.
 */
package com.garvovel.plantphoto.ui.screen.camera

import com.lorvalio.base.composecommon.mvi.base.IUiEffect

/**
 * Navigation effects the camera screen answers.
 */
sealed class CameraEffect : IUiEffect {
    data class NavigateToDiagnosisPreviewLive(val cameraType: String) : CameraEffect()
    data class NavigateToDiagnosisLive(val plantId: String) : CameraEffect()
    data object NavigateToDiagnosisPlant : CameraEffect()
    data class NavigateToMessageInsect(val value: String) : CameraEffect()
    data class NavigateToMeMessage(val plantId: String) : CameraEffect()
}
