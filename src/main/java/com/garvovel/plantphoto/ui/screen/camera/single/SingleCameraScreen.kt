/*
 * Shows a full-screen CameraX viewfinder that takes one photo, lets the user review it, and passes
 * its Uri back to the previous navigation destination. The composable keeps the camera objects in
 * remembered holders and hands them to cameraProvideBind and changeFront, which wait for the
 * provider asynchronously, unbind everything and bind a new Preview plus the shared ImageCapture
 * to the chosen lens. A string state moving between "CAN_REQUEST", "GRANTED" and "DENIED" decides
 * whether the preview box shows the viewfinder or a prompt to open settings. While imageUri equals
 * Uri.EMPTY no photo has been taken; any other value swaps the viewfinder for the picture and the
 * shutter row for retake and confirm buttons.
 */
package com.garvovel.plantphoto.ui.screen.camera.single

import android.Manifest
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import coil3.compose.AsyncImage
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ext.checkPermission
import com.garvovel.plantphoto.ext.clickableNoRipple
import com.lorvalio.basecommon.ext.showLoadingExt
import github.leavesczy.matisse.internal.custom.SettingsActivityResultContract
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Single-shot camera screen: the back camera is bound when the viewfinder first appears, the
 * shutter passes the result holders to CaptureCallback, and confirming stores imageUri under
 * "SINGLE_CAMERA_RESULT" in the previous back stack entry's savedStateHandle before navigating up.
 * Camera state lives in remembered holders shared with the bind helpers below, so a rebind
 * replaces the Preview and Camera but keeps the same PreviewView and ImageCapture.
 */
@Composable
fun SingleCameraScreen(navController: NavController) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    // One PreviewView for the screen's lifetime, so each rebind, including after a retake,
    // attaches its new Preview to the same view.
    val previewView = remember { PreviewView(context) }
    // The same ImageCapture instance is bound to whichever lens is active, so the shutter button
    // works after a switch without rebuilding it.
    val imageCapture = remember { ImageCapture.Builder().build() }
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()

    val preview = remember { mutableStateOf<Preview?>(null) }
    val camera = remember { mutableStateOf<Camera?>(null) }
    // Uri.EMPTY is the "nothing captured yet" marker that every branch below compares against; it
    // is not null so that the checks can tell it apart from a real result.
    val imageUri = remember { mutableStateOf<Uri?>(Uri.EMPTY) }

    // Filled in by the bind helpers once the provider future completes; read on dispose to release
    // the camera.
    val cameraProvider = remember { mutableStateOf<ProcessCameraProvider?>(null) }

    // Unbinds every use case when the screen leaves composition, then drops the references so no
    // stale Preview, Camera or provider is kept.
    DisposableEffect(Unit) {
        onDispose {
            cameraProvider.value?.unbindAll()
            preview.value = null
            camera.value = null
            cameraProvider.value = null
        }
    }
    // Starts as "CAN_REQUEST" on every entry to the screen, which makes the LaunchedEffect below
    // ask for the permission each time.
    val permissionText = remember { mutableStateOf("CAN_REQUEST") }
    val showPermissionDialog = remember { mutableStateOf(false) }
    val permissionSettingLauncher =
        rememberLauncherForActivityResult(contract = SettingsActivityResultContract()) {
            // Back from the system settings page the permission may have changed, so it is checked
            // again instead of assuming a result; anything other than "GRANTED" becomes "DENIED".
            permissionText.value =
                if ((context as Activity).checkPermission(
                        Manifest.permission.CAMERA
                    ) == "GRANTED"
                ) "GRANTED"
                else "DENIED"
        }
    // Result of the system permission prompt; hides the explanatory dialog once the user has
    // answered.
    val permissionLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) {
            permissionText.value = if (it) "GRANTED" else "DENIED"
            // Cancelling the composition scope stops the delayed dialog job below if it has not
            // fired yet, so a very quick answer does not leave the dialog showing. Any later
            // launch on this scope will not run.
            coroutineScope.cancel()
            showPermissionDialog.value = false
        }
    // Runs once per composition entry: opens the system prompt and, 10 ms later, shows the
    // explanatory dialog on top of it.
    LaunchedEffect(Unit) {
        if (permissionText.value == "CAN_REQUEST") {
            permissionLauncher.launch(Manifest.permission.CAMERA)
            coroutineScope.launch {
                delay(10)
                showPermissionDialog.value = true
            }
        }
    }


    val isChangeFront = remember { mutableStateOf(false) }

    // Both selectors are rebuilt on every recomposition; they only pick a lens by facing and hold
    // no camera state.
    val frontCamera = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build()
    val backCamera = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()

    // Toggled between "1:1" and "3:4"; it sets the preview box shape and is also passed to
    // CaptureCallback.
    val aspectRatio = remember { mutableStateOf("1:1") }

    Box(Modifier.fillMaxSize().background(Color.Black)) {
        Column(
            Modifier.fillMaxSize().safeDrawingPadding(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                Modifier
                    .padding(top = 43.dp)
                    .size(width = 58.dp, height = 32.dp)
                    .clickable {
                        // Two-way toggle: "3:4" goes to "1:1", and anything else, including the
                        // starting "1:1", goes to "3:4".
                        aspectRatio.value = if (aspectRatio.value == "3:4") "1:1" else "3:4"
                    }
                    .background(Color(0xFFE2FF24), RoundedCornerShape(14.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text(aspectRatio.value, color = Color.Black, fontSize = 18.sp, lineHeight = 21.sp, fontWeight = FontWeight.Bold)
            }

            // The box height follows the ratio: with "3:4" the height is width divided by 0.75, so
            // a 360 dp wide box is 480 dp tall, and with "1:1" it is 360 dp.
            Box(
                Modifier
                    .padding(bottom = 25.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .fillMaxWidth()
                    .aspectRatio(if (aspectRatio.value == "3:4") .75f else 1f)
                    .background(Color(0xFF333333))
            ) {
                // Before an answer ("CAN_REQUEST") neither branch matches, so only the grey box is
                // drawn.
                if (permissionText.value == "GRANTED") {
                    if (imageUri.value == Uri.EMPTY) {
                        // Created again each time the viewfinder comes back, for example after a
                        // retake clears imageUri, and its factory then rebinds the back camera to
                        // the remembered PreviewView.
                        AndroidView(
                            factory = {
                                cameraProvideBind(
                                    previewView,
                                    context,
                                    lifecycleOwner,
                                    backCamera,
                                    imageCapture,
                                    preview,
                                    cameraProvider,
                                    camera)
                                previewView
                            },
                            update = {
                                cameraProvider.value = null
                                it.overlay?.clear()
                            },
                        )
                    }else{
                        // Coil loads the captured image from imageUri while it differs from
                        // Uri.EMPTY.
                        AsyncImage(model = imageUri.value, contentDescription = "")
                    }
                } else if (permissionText.value == "DENIED") {
                    // Shown after a refusal; the button opens app settings through
                    // permissionSettingLauncher, whose callback checks the camera permission
                    // again.
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(id = R.string.title_camera_permission_not_enabled),
                            color = Color.White,
                            fontSize = 18.sp,
                            lineHeight = 21.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            modifier = Modifier.padding(start = 10.dp, end = 10.dp, top = 22.dp),
                            text = stringResource(id = R.string.dis_camera_permission_not_enabled),
                            color = Color.White,
                            fontSize = 16.sp,
                            lineHeight = 19.sp,
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight.SemiBold
                        )
                        Text(
                            modifier = Modifier
                                .padding(top = 23.dp)
                                .clickable {
                                    permissionSettingLauncher.launch(null)
                                }
                                .background(
                                    Color(0xFFF1D570),
                                    RoundedCornerShape(23.dp)
                                )
                                .padding(horizontal = 30.dp, vertical = 10.dp),
                            text = stringResource(R.string.btn_camera_permission_not_enabled),
                            color = Color.Black,
                            fontSize = 22.sp,
                            lineHeight = 26.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            // Shutter row while no photo is held; the review row in the else branch replaces it as
            // soon as imageUri is set.
            if (imageUri.value == Uri.EMPTY) {
                Row(
                    Modifier
                        .padding(bottom = 62.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(48.dp, alignment = Alignment.CenterHorizontally)
                ) {
                    Box(
                        Modifier
                            .background(Color(0x803D3D3D), RoundedCornerShape(20.dp))
                            .size(width = 58.dp, height = 40.dp)
                            .clickable {
                                // Leaves without writing any result to the previous entry.
                                navController.navigateUp()
                            },
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.ic_back_new),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(22.dp)
                        )
                    }

                    Image(
                        painter = painterResource(id = R.mipmap.ic_capture),
                        contentDescription = null,
                        modifier = Modifier
                            .size(74.dp)
                            .clickableNoRipple {
                                // The loading indicator is shown only with permission and a host
                                // activity, but takePicture below runs either way.
                                if (permissionText.value == "GRANTED" && activity != null) showLoadingExt(
                                    activity
                                )
                                // The callback runs on the main executor and receives the
                                // activity, provider, ratio and imageUri holders.
                                imageCapture.takePicture(
                                    ContextCompat.getMainExecutor(context),
                                    CaptureCallback(
                                        activity,
                                        cameraProvider,
                                        aspectRatio,
                                        imageUri
                                    )
                                )
                            }
                    )

                    Box(
                        Modifier
                            .background(Color(0x803D3D3D), RoundedCornerShape(20.dp))
                            .size(width = 58.dp, height = 40.dp)
                            .clickable {
                                // Switches lenses by rebinding; isChangeFront flips only after the
                                // asynchronous bind succeeds, so a second tap before then uses the
                                // old value.
                                changeFront(
                                    previewView,
                                    isChangeFront,
                                    context,
                                    lifecycleOwner,
                                    frontCamera,
                                    imageCapture,
                                    preview,
                                    cameraProvider,
                                    camera,
                                    backCamera
                                )
                            },
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.ic_camera_ratio_change),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(24.dp)
                        )
                    }
                }
            } else {
                Row(
                    Modifier
                        .padding(start = 44.dp, end = 44.dp, bottom = 62.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Box(
                        Modifier
                            .background(Color(0x803D3D3D), RoundedCornerShape(20.dp))
                            .size(width = 58.dp, height = 40.dp)
                            .clickable {
                                // Retake: clearing the Uri brings the viewfinder back, whose
                                // factory binds the back camera.
                                imageUri.value = Uri.EMPTY
                                // Resets the flag to match the back-camera bind done on return, so
                                // the next switch goes to the front lens.
                                isChangeFront.value = false
                            },
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.ic_back_new),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(22.dp)
                        )
                    }

                    Box(
                        Modifier
                            .background(Color(0x803D3D3D), RoundedCornerShape(20.dp))
                            .size(width = 58.dp, height = 40.dp)
                            .clickable {
                                // The result is written only for a real capture; navigation back
                                // happens in either case.
                                if (imageUri.value != Uri.EMPTY) {
                                    navController.previousBackStackEntry
                                        ?.savedStateHandle
                                        ?.set("SINGLE_CAMERA_RESULT", imageUri.value)
                                }
                                navController.navigateUp()
                            },
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.ic_camera_sure),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(22.dp)
                        )
                    }
                }
            }
        }

        // Explanatory dialog shown while the system permission prompt is up; it closes when the
        // prompt answers or on dismissal.
        if (showPermissionDialog.value) {
            // usePlatformDefaultWidth = false lets the card span the screen width instead of the
            // platform dialog width.
            Dialog(
                onDismissRequest = {
                    showPermissionDialog.value = false
                },
                DialogProperties(usePlatformDefaultWidth = false)
            ) {
                // Pins the card to the top, just under the status bar.
                Box(
                    Modifier
                        .statusBarsPadding()
                        .fillMaxHeight(), contentAlignment = Alignment.TopCenter
                ) {
                    Column(
                        Modifier
                            .padding(12.dp)
                            .background(Color.White, RoundedCornerShape(16.dp))
                            .padding(12.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(R.string.title_dialog_camera_permission),
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // The app name fills the placeholder in the explanation text.
                        Text(
                            text = stringResource(
                                R.string.dis_dialog_camera_permission,
                                context.getString(R.string.app_name)
                            ),
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        }
    }

}


/**
 * Toggles between lenses: while isChangeFront is false the front camera is bound, otherwise the
 * back one. Both branches wait for the provider on the main executor, build a fresh Preview on the
 * shared PreviewView, unbind everything and bind Preview plus ImageCapture. The flag changes only
 * after a successful bind.
 */
private fun changeFront(
    previewView: PreviewView,
    isChangeFront: MutableState<Boolean>,
    context: Context,
    lifecycleOwner: LifecycleOwner,
    frontCamera: CameraSelector,
    imageCapture: ImageCapture,
    preview: MutableState<Preview?>,
    cameraProvider: MutableState<ProcessCameraProvider?>,
    camera: MutableState<Camera?>,
    backCamera: CameraSelector,
) {
    if (!isChangeFront.value) {//变前置
        val cameraProviderFuture =
            ProcessCameraProvider.getInstance(context)
        // The listener runs on the main thread once the provider is ready, so get() below returns
        // without blocking.
        cameraProviderFuture.addListener({
            preview.value = Preview.Builder()
                .build()
            preview.value?.setSurfaceProvider(previewView.surfaceProvider)
            cameraProvider.value = cameraProviderFuture.get()
            try {
                // Clears the previous binding first so the shared ImageCapture is not still
                // attached to the other camera.
                cameraProvider.value?.unbindAll()
                camera.value = cameraProvider.value?.bindToLifecycle(
                    lifecycleOwner,
                    frontCamera,
                    preview.value,
                    imageCapture
                )
                // Set only after bindToLifecycle returned, so a failed bind leaves the flag false.
                isChangeFront.value = true

            } catch (exc: Exception) {
                Log.e("SB", "Use case binding failed", exc)
                // If the front lens cannot be bound, the back camera is bound again and the flag
                // stays false, matching what is shown.
                cameraProvideBind(previewView, context, lifecycleOwner, backCamera, imageCapture, preview, cameraProvider, camera)
            }
        }, ContextCompat.getMainExecutor(context))
    } else {//变后置
        // Both branches repeat the same steps; only the selector and the flag value differ.
        val cameraProviderFuture =
            ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener({
            preview.value = Preview.Builder()
                .build()
            preview.value?.setSurfaceProvider(previewView.surfaceProvider)
            cameraProvider.value = cameraProviderFuture.get()
            try {
                cameraProvider.value?.unbindAll()
                camera.value = cameraProvider.value?.bindToLifecycle(
                    lifecycleOwner,
                    backCamera,
                    preview.value,
                    imageCapture
                )
                // Back on the rear lens, so the next tap goes to the front camera again.
                isChangeFront.value = false

            } catch (exc: Exception) {
                // On failure here nothing is rebound and the flag stays true.
                Log.e("SB", "Use case binding failed", exc)
            }
        }, ContextCompat.getMainExecutor(context))
    }
}

/**
 * Binds a new Preview and the given ImageCapture to the chosen lens for lifecycleOwner. Called
 * from the viewfinder factory with the back camera and as the fallback in changeFront. The
 * provider, Preview and Camera are written into the shared holders so the screen's dispose and
 * CaptureCallback use the current ones.
 */
private fun cameraProvideBind(
    previewView: PreviewView,
    context: Context,
    lifecycleOwner: LifecycleOwner,
    cameraSelector: CameraSelector,
    imageCapture: ImageCapture,
    preview: MutableState<Preview?>,
    cameraProvider: MutableState<ProcessCameraProvider?>,
    camera: MutableState<Camera?>
) {
    val cameraProviderFuture =
        ProcessCameraProvider.getInstance(context)
    // ProcessCameraProvider.getInstance returns a future, so all binding waits in this main-thread
    // listener.
    cameraProviderFuture.addListener({
        preview.value = Preview.Builder()
            .build()
        preview.value?.setSurfaceProvider(previewView.surfaceProvider)
        // Stored so that DisposableEffect can unbind all use cases when the screen leaves
        // composition.
        cameraProvider.value = cameraProviderFuture.get()
        try {
            // bindToLifecycle does not drop earlier use cases on its own, so they are unbound
            // before the new lens is bound.
            cameraProvider.value?.unbindAll()
            // The bound camera starts and stops with lifecycleOwner, which is the screen's
            // lifecycle owner.
            camera.value = cameraProvider.value?.bindToLifecycle(
                lifecycleOwner,
                cameraSelector,
                preview.value,
                imageCapture
            )

        } catch (exc: Exception) {
            // A failed bind is only logged; the Camera holder keeps its previous value and the
            // preview stays blank.
            Log.e("SB", "Use case binding failed", exc)
        }
    }, ContextCompat.getMainExecutor(context))
}
