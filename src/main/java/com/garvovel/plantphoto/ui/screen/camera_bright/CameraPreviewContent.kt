/*
 * Embeds a CameraX PreviewView in Compose as a composable lambda object, so it can be passed where
 * a `@Composable () -> Unit` is expected. Camera wiring is delegated to CameraPreviewFactory,
 * which receives every constructor value except the transformable state.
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
import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

/**
 * The Ref holders and mutable states are shared with callers. They are written later by the camera
 * binding, so the caller reads the Camera and zoom limits through them.
 */
class CameraPreviewContent(
    private val transformableState: TransformableState,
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
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Pinch and pan gestures on the view go to transformableState. Whoever owns that state
        // decides how the gestures map onto the camera's zoom.
        AndroidView(
            factory = CameraPreviewFactory(
                previewView,
                context,
                preview,
                cameraProvider,
                lifecycleOwner,
                backCameraSelector,
                imageAnalysis,
                imageCapture,
                camera,
                minZoomRate,
                maxZoomRate
            ),
            modifier = Modifier.transformable(transformableState)
        )
    }
}
