/*
 * Builds the object a DisposableEffect returns: on dispose it releases the camera binding and
 * clears the shared provider, preview and camera states.
 */
package com.garvovel.plantphoto.ui.screen.camera.single

import androidx.camera.core.Camera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

fun OnDisposeResult(
    cameraProvider: MutableState<ProcessCameraProvider?>,
    preView: MutableState<PreviewView?>,
    camera: MutableState<Camera?>
) = object : DisposableEffectResult {
    override fun dispose() {
        // Unbinding must come before the provider is nulled, or the binding could no longer be
        // reached.
        cameraProvider.value?.unbindAll() // 取消与当前生命周期的绑定
        cameraProvider.value = null
        preView.value = null
        camera.value = null
    }
}
