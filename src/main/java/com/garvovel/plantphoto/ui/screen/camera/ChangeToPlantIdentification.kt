/*
 * Used as a click handler, it moves the camera to plant identification mode by sending an intent
 * to the view model, and it toggles the shared blur state around the change.
 */
package com.garvovel.plantphoto.ui.screen.camera

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChangeToPlantIdentification(
    private val cameraType: String,
    private val viewModel: CameraViewModel,
    private val scope: CoroutineScope,
    private val blurVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke () {
        if (cameraType != "PLANT_IDENTIFICATION") {
            viewModel.sendUiIntent(CameraIntent.ChangeCameraType("PLANT_IDENTIFICATION"))
            // Show the blur for a second while the camera type switches
            blurVisible.value = true
            // Launching in the caller's scope keeps invoke non-blocking, and the flag resets after
            // 1000 ms unless the scope is cancelled first.
            scope.launch {
                delay(1000)
                blurVisible.value = false
            }
        }
    }
}
