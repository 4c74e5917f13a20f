/*
 * Holds brightness state for the camera screen, starting from a default CameraBrightnessState. On
 * a GetAverageBrightness intent it copies the intent's integer brightness into the state.
 */
package com.garvovel.plantphoto.ui.screen.camera_bright

import dagger.hilt.android.lifecycle.HiltViewModel
import com.lorvalio.base.composecommon.mvi.base.BaseViewModel
import com.lorvalio.base.composecommon.mvi.base.IUiIntent
import javax.inject.Inject

@HiltViewModel
class CameraBrightnessModel @Inject constructor(): BaseViewModel<CameraBrightnessState,CameraBrightnessIntent>() {
    override fun initUiState(): CameraBrightnessState {
        return CameraBrightnessState()
    }

    override fun handleIntent(intent: IUiIntent) {
        // Intents that are not GetAverageBrightness match no branch and leave the state unchanged.
        when (intent){
            is CameraBrightnessIntent.GetAverageBrightness->{
                updateUiState { copy(
                    brightness = intent.brightness
                ) }
            }
        }
    }
}
