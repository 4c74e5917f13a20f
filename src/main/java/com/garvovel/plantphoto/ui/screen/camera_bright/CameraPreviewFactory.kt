/*
 * Creates the view for AndroidView. It starts fetching the process camera provider and registers
 * CameraPreviewRunnable to run when that fetch completes. The view is returned at once, so it can
 * appear before any camera is bound. The runnable later fills the shared preview and provider
 * refs, the camera state and the zoom limits.
 */
package com.garvovel.plantphoto.ui.screen.camera_bright

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

class CameraPreviewFactory(
    private val previewView: PreviewView,
    private val context: Context,
    private val preview: Ref.ObjectRef<Preview>,
    private val cameraProvider: Ref.ObjectRef<ProcessCameraProvider>,
    private val lifecycleOwner: LifecycleOwner,
    private val backCameraSelector: CameraSelector,
    private val imageAnalysis: ImageAnalysis,
    private val imageCapture: ImageCapture,
    private val camera: MutableState<Camera?>,
    private val minZoomRate: MutableFloatState,
    private val maxZoomRate: MutableFloatState
): (Context) -> PreviewView{
    /**
     * The p1 context supplied by AndroidView is not used. The constructor's context serves both
     * for the provider lookup and for the main executor.
     */
    override fun invoke(p1: Context): PreviewView {
        val future = ProcessCameraProvider.getInstance(context)
        // Binds the camera once the provider is ready, on the main thread
        future.addListener(
            CameraPreviewRunnable(
                preview,
                previewView,
                cameraProvider, future,
                lifecycleOwner,
                backCameraSelector,
                imageAnalysis,
                imageCapture,
                camera,
                minZoomRate,
                maxZoomRate
            ),
            ContextCompat.getMainExecutor(context)
        )
        // The view is created outside this factory and returned as is. The runnable attaches its
        // surface provider to this same instance.
        return previewView
    }
}
