/*
 * Switches the camera lens. Each call asks CameraX for the process camera provider, rebuilds the
 * preview on the main thread, clears earlier bindings and binds preview, analysis and capture to
 * the opposite lens. The resulting Camera and its zoom bounds are written back through the shared
 * state holders, and the isFront flag goes through the view model. The screen therefore sees the
 * new values only after the asynchronous listener has run.
 */
package com.garvovel.plantphoto.ui.screen.camera_bright

import android.content.Context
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
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

/**
 * 构造摄像头绑定行为
 * @param isFront 当前是否为前置相机, 为false时切换为前置相机
 * @param preview 预览用例的引用
 * @param imageAnalysis
 * @param imageCapture
 * @param viewModel 更新uiState数据源
 * @param cameraState 设置到当前Camera的管理实例
 * @param minZoomRate 变焦最小值
 * @param maxZoomRate 变焦最大值
 */
class CameraBindAction(
    private val isFront: Boolean,   // 是否切换为前摄像头
    private val previewView: PreviewView,
    private val context: Context,
    private val preview: Ref.ObjectRef<Preview>,
    private val cameraProvider : Ref.ObjectRef<ProcessCameraProvider>,
    private val lifecycleOwner: LifecycleOwner,
    private val frontCameraSelector: CameraSelector,
    private val imageAnalysis: ImageAnalysis,
    private val imageCapture: ImageCapture,
    private val viewModel: CameraBrightnessModel,
    private val cameraState: MutableState<Camera?>,
    private val minZoomRate: MutableFloatState,
    private val maxZoomRate: MutableFloatState,
    private val backCameraSelector: CameraSelector
) : Function0<Unit> {

    /**
     * The flag describes the lens in use now, so false binds frontCameraSelector and true binds
     * backCameraSelector, and nothing happens until the provider future completes.
     */
    override fun invoke() {
        if (!isFront) {
            val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
            cameraProviderFuture.addListener({
                // A new Preview is built on every switch and stored in the shared ref, so holders
                // of that ref see the instance just attached to previewView.
                preview.element = Preview.Builder().build()
                preview.element?.setSurfaceProvider(previewView.surfaceProvider)
                // The listener runs only once the future is done, so get returns here without
                // blocking the main thread.
                cameraProvider.element = cameraProviderFuture.get()
                try {
                    // The same imageAnalysis and imageCapture instances are reused, so all earlier
                    // bindings are cleared before binding to the other lens.
                    cameraProvider.element?.unbindAll()
                    cameraState.value = cameraProvider.element?.bindToLifecycle(
                        lifecycleOwner,
                        frontCameraSelector,
                        preview.element,
                        imageAnalysis,
                        imageCapture
                    )
                    // 获取最大变焦值 最小变焦值
                    minZoomRate.floatValue = cameraState.value?.cameraInfo?.zoomState?.value?.minZoomRatio ?: 1f
                    // If zoomState has no value yet, both bounds fall back to 1f (min 1f, max 1f),
                    // which leaves no zoom range.
                    maxZoomRate.floatValue = cameraState.value?.cameraInfo?.zoomState?.value?.maxZoomRatio ?: 1f
                    // Reached only when the front bind succeeds, so a failed switch leaves the
                    // zoom bounds from the earlier binding in place.
                    viewModel.updateUiState { copy(isFront = true) }
                } catch (exc: Exception) {
                    // This is logged and the back lens used before is bound again; isFront
                    // keeps its old value.
                    Log.e("SB", "Use case binding failed", exc)
                    // This fallback neither updates the zoom bounds nor calls unbindAll again.
                    try {
                        cameraState.value = cameraProvider.element?.bindToLifecycle(
                            lifecycleOwner,
                            backCameraSelector,
                            preview.element,
                            imageAnalysis,
                            imageCapture
                        )
                    } catch (e: Exception) {
                        // Both binds failed, so the camera state is cleared and readers see no
                        // active camera.
                        cameraState.value = null
                        Log.e("SB", "Use case binding failed", e)
                    }
                }
            }, ContextCompat.getMainExecutor(context))
        } else {
            // Same steps as above, but bound to backCameraSelector and reporting isFront =
            // false.
            val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
            cameraProviderFuture.addListener({
                preview.element = Preview.Builder().build()
                preview.element?.setSurfaceProvider(previewView.surfaceProvider)
                cameraProvider.element = cameraProviderFuture.get()
                try {
                    cameraProvider.element?.unbindAll()
                    cameraState.value = cameraProvider.element?.bindToLifecycle(
                        lifecycleOwner,
                        backCameraSelector,
                        preview.element,
                        imageAnalysis,
                        imageCapture
                    )
                    // 绑定结束保存最大值和最小值
                    minZoomRate.floatValue = cameraState.value?.cameraInfo?.zoomState?.value?.minZoomRatio ?: 1f
                    maxZoomRate.floatValue = cameraState.value?.cameraInfo?.zoomState?.value?.maxZoomRatio ?: 1f

                    // Runs only after the back bind and zoom lookup succeed.
                    viewModel.updateUiState {  copy(isFront = false) }
                } catch (exc: Exception) {
                    // Here only the error is logged: no other lens is bound and cameraState is not
                    // reassigned, so it keeps the Camera from the previous binding.
                    Log.e("SB","Use case binding failed", exc)
                }
            }, ContextCompat.getMainExecutor(context))
        }
    }

}
