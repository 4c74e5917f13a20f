/*
 * Used as a click handler, it requests mushroom mode from the view model and holds blurVisible
 * true for one second so the screen can hide the switch.
 */
package com.garvovel.plantphoto.ui.screen.camera

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChangeToMushroom(
    private val cameraType: String,
    private val viewModel: CameraViewModel,
    private val scope: CoroutineScope,
    private val blurVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (cameraType != "MUSHROOM") {
            viewModel.sendUiIntent(CameraIntent.ChangeCameraType("MUSHROOM"))
            blurVisible.value = true
            // The delay runs in a launched coroutine, so invoke returns at once.
            scope.launch {
                delay(1000)
                blurVisible.value = false
            }
        }
    }
}
