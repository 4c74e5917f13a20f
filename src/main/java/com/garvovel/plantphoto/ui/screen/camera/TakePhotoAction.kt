/*
 * Captures one photo when invoked: it logs a click event, records the capture time, shows a
 * loading indicator, then asks ImageCapture for an in-memory frame. The success callback turns the
 * frame into a bitmap, saves it through imageSaveAndCompressToFileWithBitmap with the frame's
 * rotation, and sends the file's URI to CameraViewModel as OnCaptureComplete.
 */
package com.garvovel.plantphoto.ui.screen.camera

import android.app.Activity
import android.content.Context
import android.net.Uri

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.content.ContextCompat

import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.common.AppConstants
import com.garvovel.plantphoto.ext.imageSaveAndCompressToFileWithBitmap
import com.lorvalio.basecommon.ext.dismissLoadingExt
import com.lorvalio.basecommon.ext.showLoadingExt
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog

/**
 * 中文功能：执行拍照流程：显示加载、保存压缩图片，并向视图模型派发拍照完成意图。
 *
 * 英文功能：Takes a photo, saves compressed file, and dispatches intent to the view model with the result URI.
 */
class TakePhotoAction(
    private val imageCapture: ImageCapture,
    private val activity: Activity,
    private val context: Context,
    private val cameraType: String,
    private val imgList: SnapshotStateList<Uri>,
    private val viewModel: CameraViewModel
) : () -> Unit {
    override fun invoke() {
        analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_paishe_paishe_click")
        AppConstants.lastCameraTimeMills = System.currentTimeMillis()
        activity.showLoadingExt()
        // The main executor makes both callbacks run on the main thread, where the loading
        // indicator is shown and dismissed.
        imageCapture.takePicture(
            ContextCompat.getMainExecutor(context),
            object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(image: ImageProxy) {
                    super.onCaptureSuccess(image)
                    val bitmap = image.toBitmap()
                    // The ImageProxy is closed only inside the save callbacks, after the bitmap
                    // work ends. On success, loading is dismissed here only for HEALTH_DIAGNOSIS
                    // when imgList size is not 1 (for example 0 or 2); otherwise this code leaves
                    // it showing.
                    imageSaveAndCompressToFileWithBitmap(bitmap, image.imageInfo.rotationDegrees.toFloat(),
                        onError = {
                            image.close()
                            activity.dismissLoadingExt()
                        }, onSuccess = { file ->
                            if (cameraType == "HEALTH_DIAGNOSIS" && imgList.size != 1) activity.dismissLoadingExt()
                            viewModel.sendUiIntent(CameraIntent.OnCaptureComplete(activity, Uri.fromFile(file)))
                            image.close()
                        })
                }

                override fun onError(exception: ImageCaptureException) {
                    super.onError(exception)
                    activity.dismissLoadingExt()
                }
            })
    }
}
