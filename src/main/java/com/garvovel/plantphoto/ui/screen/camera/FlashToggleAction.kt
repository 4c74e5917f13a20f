/*
 * Flips the camera flash when invoked: the flashOn value captured at construction decides the new
 * mode, which is written to ImageCapture.flashMode and reported to CameraViewModel as OnFlashClick
 * inside a coroutine on the given scope.
 */
package com.garvovel.plantphoto.ui.screen.camera

import androidx.camera.core.ImageCapture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 中文功能：根据当前闪光灯状态切换 ImageCapture.flashMode。
 *
 * 英文功能：Toggles flash mode based on current state and dispatches intent.
 */
class FlashToggleAction(
    private val imageCapture: ImageCapture,
    private val flashOn: Boolean,
    private val scope: CoroutineScope,
    private val viewModel: CameraViewModel
) : () -> Unit {
    override fun invoke() {
        // For example, flashOn false sets FLASH_MODE_ON and sends OnFlashClick(true).
        if (!flashOn) {
            scope.launch {
                imageCapture.flashMode = ImageCapture.FLASH_MODE_ON
                viewModel.sendUiIntent(CameraIntent.OnFlashClick(true))
            }
        } else {
            scope.launch {
                imageCapture.flashMode = ImageCapture.FLASH_MODE_OFF
                viewModel.sendUiIntent(CameraIntent.OnFlashClick(false))
            }
        }
    }
}
