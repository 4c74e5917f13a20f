/*
 * Takes an in-memory CameraX capture, rotates it by the reported rotation, crops it to the ratio
 * held in state and publishes the result Uri through Compose state. Success and error both dismiss
 * the loading indicator when an activity is given. Success also unbinds all use cases, so the
 * preview ends after one shot.
 */
package com.garvovel.plantphoto.ui.screen.camera.single

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.MutableState
import com.garvovel.plantphoto.ext.cropImageByAspectRatio
import com.lorvalio.basecommon.ext.dismissLoadingExt

class CaptureCallback
    (private val activity: Activity?,
    private val cameraProvider: MutableState<ProcessCameraProvider?>,
    private val cameraRatio: MutableState<String>,
    private val resultUri: MutableState<Uri?>,
) : ImageCapture.OnImageCapturedCallback() {
    override fun onCaptureSuccess(image: ImageProxy) {
        super.onCaptureSuccess(image)

        // Example: a 4000x3000 frame reporting 90 degrees comes out of createBitmap as 3000x4000.
        val matrix = Matrix().apply { postRotate(image.imageInfo.rotationDegrees.toFloat()) }
        val bitmap = image.toBitmap()
        val rotateBitmap = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            image.width,
            image.height,
            matrix,
            true
        )
        // Closed only after its pixels were copied into bitmap, which frees the buffer for
        // CameraX.
        image.close() // 销毁
        cameraProvider.value?.unbindAll()
        // The ratio is read when the capture arrives, not when it was requested.
        resultUri.value = cropImageByAspectRatio(rotateBitmap, cameraRatio.value)
        activity?.let { dismissLoadingExt(it) }
    }

    override fun onError(exception: ImageCaptureException) {
        super.onError(exception)
        activity?.let { dismissLoadingExt(it) }
    }
}
