/*
 * Used as a click handler, it sends the view model an intent to switch to insect mode and shows
 * the blur overlay for one second.
 */
package com.garvovel.plantphoto.ui.screen.camera

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChangeToInsect(
    private val cameraType: String,
    private val viewModel: CameraViewModel,
    private val scope: CoroutineScope,
    private val blurVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // A tap while already in insect mode sends no intent and shows no blur.
        if (cameraType != "INSECT") {
            viewModel.sendUiIntent(CameraIntent.ChangeCameraType("INSECT"))
            blurVisible.value = true
            scope.launch {
                delay(1000)
                blurVisible.value = false
            }
        }
    }
}
