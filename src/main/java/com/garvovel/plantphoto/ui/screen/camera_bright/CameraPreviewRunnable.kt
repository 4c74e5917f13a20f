/*
 * Runs on the main executor after the camera provider future completes. It builds a new Preview,
 * connects it to the view's surface and clears earlier bindings. It then binds preview, analysis
 * and capture to the back camera for the lifecycle owner, and publishes the resulting Camera and
 * zoom range to Compose state.
 */
package com.garvovel.plantphoto.ui.screen.camera_bright

import android.util.Log
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import kotlin.jvm.internal.Ref

class CameraPreviewRunnable(
    private val previewRef: Ref.ObjectRef<Preview>,
    private val previewView: PreviewView,
    private val cameraProviderRef: Ref.ObjectRef<ProcessCameraProvider>,
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val lifecycleOwner: LifecycleOwner,
    private val backCameraSelector: CameraSelector,
    private val imageAnalysis: ImageAnalysis,
    private val imageCapture: ImageCapture,
    private val camera: MutableState<Camera?>,
    private val minZoomRate: MutableFloatState,
    private val maxZoomRate: MutableFloatState
): Runnable {
    override fun run() {
        // A new Preview is built on each run, replacing whatever the ref held before.
        previewRef.element = Preview.Builder().build()
        previewRef.element?.setSurfaceProvider(previewView.surfaceProvider)
        // The listener only runs once the future has completed, so get() returns without waiting.
        cameraProviderRef.element = cameraProviderFuture.get()
        try {
            // All use cases are unbound first, so binding the same imageAnalysis and imageCapture
            // again does not clash with an earlier binding.
            cameraProviderRef.element?.unbindAll()
            camera.value = cameraProviderRef.element?.bindToLifecycle(
                lifecycleOwner, backCameraSelector, previewRef.element, imageAnalysis, imageCapture
            )
            // Zoom range falls back to 1x when no zoom state is available
            minZoomRate.floatValue = camera.value?.cameraInfo?.zoomState?.value?.minZoomRatio ?: 1F
            // For example, when zoomState has no value yet, both limits become 1F, which gives an
            // empty 1x-to-1x range.
            maxZoomRate.floatValue = camera.value?.cameraInfo?.zoomState?.value?.maxZoomRatio ?: 1F
        } catch (e: Exception) {
            // If binding throws, the camera state and zoom limits keep their previous values.
            Log.e("SB", "Use case binding failed", e)
        }
    }
}
