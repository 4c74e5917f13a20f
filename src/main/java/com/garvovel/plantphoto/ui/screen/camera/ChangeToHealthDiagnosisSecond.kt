/*
 * Used as a click handler, it asks the view model to enter health diagnosis mode and raises the
 * blur state for one second while the change happens.
 */
package com.garvovel.plantphoto.ui.screen.camera

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChangeToHealthDiagnosisSecond(
    private val cameraType: String,
    private val viewModel: CameraViewModel,
    private val scope: CoroutineScope,
    private val blurVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The check uses the cameraType passed in when the handler was built, not the view model's
        // current value.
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
