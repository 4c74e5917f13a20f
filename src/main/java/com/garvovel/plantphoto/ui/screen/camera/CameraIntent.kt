/*
 * Closed set of camera-screen intents; being sealed, a when over CameraIntent can cover all four
 * cases without an else branch.
 */
package com.garvovel.plantphoto.ui.screen.camera

import android.app.Activity
import android.net.Uri

import com.lorvalio.base.composecommon.mvi.base.IUiIntent

sealed class CameraIntent : IUiIntent {
    data class ChangeCameraType(val type:String): CameraIntent()

    data class OnFlashClick(val isFlashOn:Boolean): CameraIntent()

    data class NextStep(val activity: Activity): CameraIntent()

    /**
     * Pairs the capture result Uri with the Activity in one intent.
     */
    data class OnCaptureComplete(val activity: Activity, val uri: Uri): CameraIntent()
}
