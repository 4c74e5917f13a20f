/*
 * Defines the single UI intent that carries an integer brightness to the view model.
 */
package com.garvovel.plantphoto.ui.screen.camera_bright

import com.lorvalio.base.composecommon.mvi.base.IUiIntent

sealed class CameraBrightnessIntent : IUiIntent{
    data class GetAverageBrightness(
        val brightness: Int,
    ) : CameraBrightnessIntent()
}
