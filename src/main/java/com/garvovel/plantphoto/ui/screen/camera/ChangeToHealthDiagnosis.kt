/*
 * Switches the camera screen to health diagnosis mode when invoked as a click handler, then shows
 * a blur overlay for one second through the shared MutableState.
 */
package com.garvovel.plantphoto.ui.screen.camera

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChangeToHealthDiagnosis(
    private val cameraType: String,
    private val viewModel: CameraViewModel,
    private val scope: CoroutineScope,
    private val blurVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Compares the type captured at construction, so tapping while already in this mode does
        // nothing.
        if (cameraType != "HEALTH_DIAGNOSIS") {
            viewModel.sendUiIntent(CameraIntent.ChangeCameraType("HEALTH_DIAGNOSIS"))
            blurVisible.value = true
            scope.launch {
                delay(1000)
                blurVisible.value = false
            }
        }
    }
}
