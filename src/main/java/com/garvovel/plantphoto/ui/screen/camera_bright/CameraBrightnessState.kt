/*
 * Immutable screen state: camera facing flag and brightness value, zero by default.
 */
package com.garvovel.plantphoto.ui.screen.camera_bright

import com.lorvalio.base.composecommon.mvi.base.IUiState

data class CameraBrightnessState(
    val isFront: Boolean = false,
    val brightness: Int = 0,
): IUiState
