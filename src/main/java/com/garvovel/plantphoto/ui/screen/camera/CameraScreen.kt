/*
 * Builds a full-screen camera page in Jetpack Compose. It asks for camera permission and, once
 * granted, binds a back-facing CameraX preview and ImageCapture to the lifecycle. Over that it
 * lays controls for flash, pinch zoom, capture, gallery picking and switching between four
 * recognition modes. Mode, flash and captured images live in the CameraViewModel's uiState, which
 * the screen reads on each composition and changes only by sending CameraIntent values. Navigation
 * runs the other way: a LaunchedEffect turns each view-model effect into a route for onNavigate or
 * onNavigatePop, and a second collector on appViewModel opens the VIP success dialog.
 */
package com.garvovel.plantphoto.ui.screen.camera

import android.Manifest
import android.app.Activity
import android.util.Log
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import coil3.compose.AsyncImage
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.app.AppEffect
import com.garvovel.plantphoto.route.Screen
import com.lorvalio.base.composecommon.mvi.common.NormalEffect
import com.lorvalio.basecommon.ext.dismissLoadingExt
import com.garvovel.plantphoto.app.appViewModel
import com.garvovel.plantphoto.ext.checkPermission
import com.garvovel.plantphoto.ui.bottom_sheet.DiagnosisIntroSheet
import com.garvovel.plantphoto.ui.navigation.BottomNav
import com.garvovel.plantphoto.ui.screen.vip.BuyVipSuccessDialog
import com.lorvalio.basecommon.utils.CacheUtils
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog
import github.leavesczy.matisse.CoilImageEngine
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.internal.custom.SettingsActivityResultContract
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

/**
 * Draws the camera page. cameraTypeInit seeds the mode once, on first composition. A non-empty
 * plantIdWithPlantDetailDiagnosis limits the mode row to the health item; it is stored in the
 * state as an empty string when null. The default view model is scoped to the hosting activity
 * cast to MainActivity, so the screen must run inside MainActivity.
 */
@Composable
fun CameraScreen(
    onNavigatePop: (String) -> Unit,
    onNavigate: (dest: String) -> Unit,
    onNavigateUp: () -> Unit,
    viewModel: CameraViewModel = hiltViewModel(LocalActivity.current as MainActivity),
    cameraTypeInit: String,
    plantIdWithPlantDetailDiagnosis: String? = null,
) {
    val activity = LocalActivity.current as Activity
    // Permission phase as a plain string. It is CAN_REQUEST until the system request answers, then
    // GRANTED or DENIED. GRANTED shows the preview and outline, DENIED shows the settings prompt,
    // and CAN_REQUEST shows neither.
    var permissionState by remember { mutableStateOf("CAN_REQUEST") } // CAN_REQUEST, GRANTED, DENIED

    var showBuyVipSuccessDialog by remember { mutableStateOf(false) }
    // Kept apart from scope because the permission result callback cancels it, while scope must
    // keep running the effect collector and intent sends.
    val permissionScope = rememberCoroutineScope()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // These values are read from uiState on every composition. They drive the flash icon, the
    // selected mode and the thumbnails, and the click handlers created in the same pass capture
    // them.
    val flashOn = viewModel.uiState.value.isFlashOn
    val cameraType = viewModel.uiState.value.cameraType
    val imgList = viewModel.uiState.value.imgList
    // Set when CameraX binds in the preview factory. It stays null before permission is granted or
    // if binding throws; with min and max still at 1, the zoom then stays at 1.0X.
    var camera by remember { mutableStateOf<Camera?>(null) }
    // 设备支撑的缩放
    var minZoomRate by remember { mutableFloatStateOf(1f) }
    // Both bounds start at 1, so the clamp in transformState pins the zoom at 1 until the bound
    // camera reports its range.
    var maxZoomRate by remember { mutableFloatStateOf(1f) }
    // 通过缩放因子修改缩放倍率
    var scaleCamera by remember { mutableFloatStateOf(1f) }

    // Hint dialog shown while the system permission request is pending.
    var showPermissionDialog by remember { mutableStateOf(false) }

    // Only the provider listener in the AndroidView factory assigns this, so it can unbind earlier
    // use cases before binding.
    var processCameraProvider by remember { mutableStateOf<ProcessCameraProvider?>(null) }

    // The intro sheet shows while the cached IS_INTRO_DIAGNOSIS_CAMERA_FINISH flag is not true.
    // This file only reads the flag; dismissing the sheet clears just this remembered state.
    var showDiagnosisIntro by remember { mutableStateOf(!CacheUtils.getInstance().getBoolean("IS_INTRO_DIAGNOSIS_CAMERA_FINISH")) }

    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val screenHalfWidthDp = screenWidth / 2f
    // Start padding for the mode row, 58dp smaller for each mode further along. Example: a 360dp
    // screen gives a half width of 180, so PLANT_IDENTIFICATION gives 155dp, HEALTH_DIAGNOSIS 97dp
    // and INSECT 39dp. MUSHROOM gives max(-19, 0) = 0dp, and unknown types get 0dp. Only MUSHROOM
    // is clamped at zero.
    val count = when (cameraType) {
        "PLANT_IDENTIFICATION" -> {
            (screenHalfWidthDp - 25).dp
        }
        "HEALTH_DIAGNOSIS" -> {
            (screenHalfWidthDp - 83).dp
        }
        "INSECT" -> {
            (screenHalfWidthDp - 141).dp
        }
        "MUSHROOM" -> {
            (screenHalfWidthDp - 199).dp.coerceAtLeast(0.dp)
        }
        else -> 0.dp
    }
    // Animates between these paddings when the mode changes, so the row slides rather than jumps.
    // It applies only when no plant id was passed.
    val marginStartAnimation = animateDpAsState(targetValue = count, label = "marginStartAnimation")
    // Drives the spinner shown while a mode-change intent is being sent.
    var blurVisible by remember { mutableStateOf(false) }

    PermissionUtils.isGranted()

    // Opened from the DENIED prompt. On return, the permission is read again, which can move the
    // screen straight to GRANTED and start the preview.
    val settingsActivityResultLauncher =
        rememberLauncherForActivityResult(SettingsActivityResultContract()) {
            // 当从设置返回时，再次检查权限状态
            LogUtils.d("SettingsActivityResult")
            permissionState = if ((context as Activity).checkPermission(Manifest.permission.CAMERA) == "GRANTED") {
                "GRANTED"
            } else {
                "DENIED"
            }
        }

    // Answers the request launched on first composition. The result fixes the phase and closes the
    // hint dialog.
    val requestPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            permissionState = if (isGranted) {
                "GRANTED"
            } else {
                "DENIED"
            }
            // permissionScope serves only the first-composition request. Cancelling it here leaves
            // scope and the effect collectors running.
            permissionScope.cancel()
            showPermissionDialog = false
        }

    // Picker settings: one image at a time, thumbnails through Coil, a confirm button and an
    // in-picker capture option. The object is rebuilt each composition but only used when the
    // picker is launched.
    val matisse = Matisse(
        maxSelectable = 1,
        imageEngine = CoilImageEngine(),
        showChooseComplete = true,
        showCapture = true
    )
    // A null or empty list means nothing was picked, so nothing is sent. Otherwise only the first
    // uri goes to the view model through the same OnCaptureComplete intent.
    val matisseResultLauncher = rememberLauncherForActivityResult(MatisseContract()) { list ->
        if (!list.isNullOrEmpty()) {
            val uri = list[0].uri
            viewModel.sendUiIntent(CameraIntent.OnCaptureComplete(activity, uri))
        }
    }
    // Remembered so one ImageCapture is bound to the camera, given the flash mode and handed to
    // TakePhotoAction across recompositions.
    val capture = remember { ImageCapture.Builder().build() }
    // Remembered so the AndroidView factory and the provider listener share a single PreviewView.
    val view = remember { PreviewView(context) }

    // Pinch handler. Offset and rotation are ignored; the zoom factor multiplies the current
    // ratio, and the result is clamped to the camera's range. Example with range 1..8: 2 × 1.5
    // gives 3, 3 × 0.2 gives max(0.6, 1) = 1, and 6 × 2 gives min(8, 12) = 8.
    val transformState =
        rememberTransformableState { zoomChange, offsetChange, rotationChange ->
            LogUtils.d("minZoomRate: $minZoomRate, maxZoomRate: $maxZoomRate, scaleCamera: $scaleCamera")
            // The same clamped value feeds the zoom label, so the label and the camera ratio
            // agree.
            scaleCamera =
                min(
                    maxZoomRate,
                    max(scaleCamera * zoomChange, minZoomRate),
                )

            // Does nothing until binding has set camera.
            camera?.cameraControl?.setZoomRatio(scaleCamera)

        }

    // Runs once when the screen enters composition. It logs the show event, seeds the state,
    // starts the permission request and begins routing view-model effects.
    LaunchedEffect(Unit) {
        analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_paishe_show")
        // Replaces the whole state with a fresh CameraState built only from the initial mode and
        // plant id. Any other fields take CameraState's defaults, so values left in the
        // activity-scoped view model by an earlier visit are dropped.
        viewModel.updateUiState {
            CameraState(
                cameraType = cameraTypeInit,
                plantIdWithPlantDetailDiagnosis = plantIdWithPlantDetailDiagnosis ?: ""
            )
        }
        // permissionState is remembered with CAN_REQUEST as its start value, so on first
        // composition this branch always runs.
        if (permissionState == "CAN_REQUEST") {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
            // The hint dialog opens alongside the system request and is closed by its result.
            permissionScope.launch {
                showPermissionDialog = true
            }
        }
        scope.launch {
            // launchIn(this) starts the collector as a child of scope's coroutine, so it stops
            // when the screen leaves composition.
            viewModel.effectFlow.onEach { effect ->
                when (effect) {
                    is NormalEffect.Navigate -> {
                        activity.dismissLoadingExt()
                        // The loading indicator is dismissed first. Routes containing the loading
                        // screen's route go through onNavigatePop; all others go through
                        // onNavigate.
                        if (effect.str.contains(Screen.LoadingViewScreen.route)) onNavigatePop(effect.str) else onNavigate(effect.str)
                    }
                    is CameraEffect.NavigateToDiagnosisPreviewLive -> {
                        // {path} is filled with an empty string and {cameraType} with the effect's
                        // type.
                        onNavigate(
                            BottomNav.MessagePhotoDetail.route
                                .replace("{path}", "")
                                .replace(
                                    "{cameraType}",
                                    effect.cameraType
                                )
                        )
                    }
                    is CameraEffect.NavigateToDiagnosisLive -> {
                        // An empty plantId produces no navigation at all.
                        if (effect.plantId.isNotEmpty()) {
                            onNavigatePop(
                                BottomNav.Message.route.replace(
                                    "{plantId}",
                                    effect.plantId
                                )
                            )
                        }

                    }

                    CameraEffect.NavigateToDiagnosisPlant -> {
                        onNavigate(BottomNav.DiagnosisPlant.route)
                    }
                    is CameraEffect.NavigateToMessageInsect -> {
                        // The effect's value is put into the route template exactly as given.
                        onNavigatePop(
                            BottomNav.MessageDetailInsectAndDisease.route
                                .replace(
                                    "{value}",
                                    effect.value
                                )
                        )
                    }
                    is CameraEffect.NavigateToMeMessage -> {
                        onNavigatePop(
                            BottomNav.MeMessageDetail.route.replace("{id}", effect.plantId)
                        )
                    }
                    else -> {}
                }
            }.launchIn(this)
        }
    }

    // The intro sheet appears only in health-diagnosis mode. It also appears after switching into
    // that mode, until it is dismissed.
    if (cameraType == "HEALTH_DIAGNOSIS" && showDiagnosisIntro) {
        DiagnosisIntroSheet { showDiagnosisIntro = false }
    }

    LaunchedEffect(Unit) {
        // collectLatest keeps collecting for as long as the screen is composed. Only ShowDialog
        // carrying the string VIP reacts; other effects are ignored.
        appViewModel.effectFlow.collectLatest { effect ->
            when (effect) {
                is AppEffect.ShowDialog -> {
                    if (effect.str == "VIP") showBuyVipSuccessDialog = true
                }
                else -> {}
            }
        }
    }
    // Holds the preview when GRANTED and the settings prompt when DENIED; it is empty while the
    // phase is CAN_REQUEST.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        if (permissionState == "GRANTED") {
            // The factory runs once per AndroidView. It returns the remembered PreviewView at
            // once, and CameraX binds later, when the provider future completes on the main
            // executor.
            AndroidView(
                factory = {
                    val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
                    cameraProviderFuture.addListener({
                        val preview = Preview.Builder().build()
                        preview.setSurfaceProvider(view.surfaceProvider)

                        processCameraProvider = cameraProviderFuture.get()
                        val cameraSelector = CameraSelector.Builder()
                            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                            .build()
                        // Unbinding first clears any earlier binding held by the process-wide
                        // provider before preview and capture are bound to this lifecycle owner.
                        try {
                            // 解绑
                            processCameraProvider?.unbindAll()
                            // 绑定
                            camera = processCameraProvider
                                ?.bindToLifecycle(lifecycleOwner, cameraSelector, preview, capture)

                            // The zoom range is read once, at bind time. If zoomState has no value
                            // yet, both bounds fall back to 1 and zoom stays fixed.
                            minZoomRate = camera?.cameraInfo?.zoomState?.value?.minZoomRatio ?: 1f
                            maxZoomRate = camera?.cameraInfo?.zoomState?.value?.maxZoomRatio ?: 1f

                        } catch (exc: Exception) {
                            // A failed binding is only logged; camera stays null.
                            Log.e("SB", "Use case binding failed", exc)
                        }
                    }, ContextCompat.getMainExecutor(context))
                    view
                },
                modifier = Modifier
                    .transformable(state = transformState)
            )
        } else if (permissionState == "DENIED") {
            // Denied phase: explanatory text plus a button that launches the settings contract.
            // Nothing here asks for the permission again directly.
            Column(modifier = Modifier.align(alignment = Alignment.Center), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    stringResource(R.string.dis_camera_permission_1),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    stringResource(id = R.string.dis_camera_permission_2),
                    modifier = Modifier.padding(top = 12.dp),
                    color = Color.White,
                    fontSize = 13.sp
                )
                Text(
                    stringResource(R.string.dis_camera_permission_3),
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .clickable {
                            // Launched with no input; the launcher's result callback re-reads the
                            // permission.
                            settingsActivityResultLauncher.launch(null)
                        }
                        .background(Color(0xFF16AC6D), shape = RoundedCornerShape(14.dp))
                        .padding(horizontal = 30.dp, vertical = 12.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    // Spinner tied to blurVisible, which the mode buttons set around their intent sends.
    AnimatedVisibility(visible = blurVisible, enter = fadeIn(), exit = fadeOut()) {
        CircularProgressIndicator()
    }

    // SpaceBetween pushes two 112dp gradient scrims to the top and bottom edges, darkening the
    // areas where the icons and controls sit.
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.Start) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(112.dp)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0x80000000),
                            Color.Transparent
                        )
                    )
                )
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(112.dp)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color(0x80000000)
                        )
                    )
                )
        )
    }

    ConstraintLayout(
        modifier = Modifier
            .safeDrawingPadding()
            .fillMaxSize()
    ) {
        // One reference per placed element. zoom, imageList and confirm are placed only in their
        // modes, and lastImage and album are placed one at a time depending on imgList.
        val (takePhoto, flash, close, outline, album, lastImage, cameraTypes, zoom, tips, imageList, typeName, confirm) = createRefs()

        Image(
            painter = painterResource(R.mipmap.ic_camera_close),
            contentDescription = null,
            modifier = Modifier
                .statusBarsPadding()
                .size(45.dp)
                .constrainAs(close) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .clickable { onNavigateUp() }
        )

        Image(
            painter = painterResource(if (flashOn) R.mipmap.ic_camera_flash else R.mipmap.ic_camera_flash_off),
            contentDescription = null,
            modifier = Modifier
                .size(45.dp)
                .constrainAs(flash) {
                    top.linkTo(close.top)
                    bottom.linkTo(close.bottom)
                    end.linkTo(parent.end)
                }
                .clickable {
                    // The capture flash mode and the intent both derive from the same current
                    // flashOn, so the camera setting and the stored flag flip together.
                    capture.flashMode = if (flashOn) ImageCapture.FLASH_MODE_OFF else ImageCapture.FLASH_MODE_ON
                    scope.launch {
                        viewModel.sendUiIntent(CameraIntent.OnFlashClick(!flashOn))
                    }
                }
        )

        // The framing outline appears only once the preview is live. It is centred horizontally
        // and vertically between the close button and the mode row.
        if (permissionState == "GRANTED") {
            Image(
                painter = painterResource(R.mipmap.ic_camera_outline),
                contentDescription = null,
                modifier = Modifier
                    .size(254.dp)
                    .constrainAs(outline) {
                        top.linkTo(close.bottom)
                        bottom.linkTo(cameraTypes.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            )
        }

        // TakePhotoAction is called on every composition with the current mode and image list, so
        // the shutter handler always uses the latest values.
        Image(
            painter = painterResource(R.mipmap.ic_capture),
            contentDescription = null,
            modifier = Modifier
                .size(82.dp)
                .constrainAs(takePhoto) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .clickable(onClick = TakePhotoAction(capture, activity, context, cameraType, imgList, viewModel))
        )

        // Mode-specific controls: a zoom badge for plant identification, and a thumbnail row plus
        // confirm button for health diagnosis. The other modes get none.
        when (cameraType) {
            "PLANT_IDENTIFICATION" -> {
                Box(
                    modifier = Modifier
                        .background(Color(0x33000000), RoundedCornerShape(20.dp))
                        .size(40.dp)
                        .constrainAs(zoom) {
                            bottom.linkTo(cameraTypes.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        modifier = Modifier
                            .background(Color(0x66000000), RoundedCornerShape(17.dp))
                            .size(34.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Shows the clamped zoom with one decimal, e.g. 2.26 becomes 2.3X.
                        // String.format uses the default locale, so some locales show a comma.
                        Text(
                            String.format("%.1f", scaleCamera) + "X",
                            color = Color.White,
                            fontSize = 10.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            "HEALTH_DIAGNOSIS" -> {
                // Every image in imgList is listed just above the mode row.
                LazyRow(
                    modifier = Modifier.constrainAs(imageList) {
                        bottom.linkTo(cameraTypes.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                ) {
                    items(imgList) {
                        AsyncImage(model = it, contentDescription = null)
                    }
                }
                // The diagnose button appears only once at least one image exists. It hands over
                // to the view model through NextStep.
                if (imgList.isNotEmpty()) {
                    Button(
                        onClick = {
                            viewModel.sendUiIntent(CameraIntent.NextStep(activity))
                        },
                        modifier = Modifier
                            .size(97.dp, 40.dp)
                            .constrainAs(confirm) {
                                top.linkTo(takePhoto.top)
                                bottom.linkTo(takePhoto.bottom)
                                end.linkTo(parent.end)
                            },
                        shape = RoundedCornerShape(23.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFF1A10C),
                            contentColor = Color.White
                        )
                    ) {
                        Text(stringResource(R.string.diagnosis))
                    }
                }
            }
        }

        Image(
            painter = painterResource(R.mipmap.ic_camera_tips),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .constrainAs(tips) {
                    top.linkTo(close.top)
                    bottom.linkTo(close.bottom)
                    start.linkTo(close.end)
                }
                .clickable {
                    // The tips route is built with the current mode put in place of {cameraType}.
                    onNavigate(BottomNav.CameraTips.route.replace("{cameraType}", cameraType))
                }
        )

        // With images present, the newest one (the last in imgList) takes the album icon's slot.
        // Both the thumbnail and the icon open the single-pick gallery.
        if (imgList.isNotEmpty()) {
            AsyncImage(
                model = imgList.last(),
                contentDescription = null,
                modifier = Modifier
                    .size(54.dp)
                    .border(1.dp, Color.White, RoundedCornerShape(27.5.dp))
                    .clip(RoundedCornerShape(27.5.dp))
                    .constrainAs(lastImage) {
                        top.linkTo(takePhoto.top)
                        bottom.linkTo(takePhoto.bottom)
                        start.linkTo(parent.start)
                    }
                    .clickable {
                        matisseResultLauncher.launch(matisse)
                    },
                contentScale = ContentScale.Crop
            )
        } else {
            Image(
                painter = painterResource(R.mipmap.ic_camera_ablum),
                contentDescription = null,
                modifier = Modifier
                    .size(51.dp)
                    .constrainAs(album) {
                        top.linkTo(takePhoto.top)
                        bottom.linkTo(takePhoto.bottom)
                        start.linkTo(parent.start)
                    }
                    .clickable {
                        matisseResultLauncher.launch(matisse)
                    }
            )
        }

        // Label for the selected mode above the shutter; unknown modes show an empty string.
        val typeNameText = when (cameraType) {
            "INSECT" -> stringResource(R.string.insect)
            "HEALTH_DIAGNOSIS" -> stringResource(R.string.diagnosis)
            "PLANT_IDENTIFICATION" -> stringResource(R.string.plant)
            "MUSHROOM" -> stringResource(R.string.mushroom)
            else -> ""
        }
        Text(
            typeNameText,
            modifier = Modifier.constrainAs(typeName) {
                bottom.linkTo(takePhoto.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 14.sp
        )

        // The mode row is chained above the label, and the outline is constrained to its top.
        // Without a plant id, it is left-aligned with the animated padding and lists all four
        // modes. With one, it is centred and lists only health diagnosis.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(cameraTypes) {
                    bottom.linkTo(typeName.top)
                }
                .padding(start = if (plantIdWithPlantDetailDiagnosis.isNullOrEmpty()) marginStartAnimation.value else 0.dp),
            horizontalArrangement = if (plantIdWithPlantDetailDiagnosis.isNullOrEmpty()) {
                Arrangement.spacedBy(8.dp, Alignment.Start)
            } else {
                Arrangement.Center
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (!plantIdWithPlantDetailDiagnosis.isNullOrEmpty()) {
                CameraItem(
                    cameraType == "HEALTH_DIAGNOSIS",
                    R.mipmap.ic_camera_health,
                    R.mipmap.ic_camera_health_no
                ) {
                    // Tapping the current mode does nothing. Otherwise the spinner shows until
                    // sendUiIntent returns inside the launched coroutine.
                    if (cameraType != "HEALTH_DIAGNOSIS") {
                        blurVisible = true
                        scope.launch {
                            viewModel.sendUiIntent(CameraIntent.ChangeCameraType("HEALTH_DIAGNOSIS"))
                            blurVisible = false
                        }
                    }
                }
            } else {
                // The fourth argument is true here when MUSHROOM is selected. For the mushroom
                // item it is true when plant identification is selected.
                CameraItem(
                    cameraType == "PLANT_IDENTIFICATION",
                    R.mipmap.ic_camera_plant,
                    R.mipmap.ic_camera_plant_no,
                    cameraType == "MUSHROOM"
                ) {
                    if (cameraType != "PLANT_IDENTIFICATION") {
                        blurVisible = true
                        scope.launch {
                            viewModel.sendUiIntent(CameraIntent.ChangeCameraType("PLANT_IDENTIFICATION"))
                            blurVisible = false
                        }
                    }
                }
                CameraItem(
                    cameraType == "HEALTH_DIAGNOSIS",
                    R.mipmap.ic_camera_health,
                    R.mipmap.ic_camera_health_no
                ) {
                    if (cameraType != "HEALTH_DIAGNOSIS") {
                        blurVisible = true
                        scope.launch {
                            viewModel.sendUiIntent(CameraIntent.ChangeCameraType("HEALTH_DIAGNOSIS"))
                            blurVisible = false
                        }
                    }
                }
                CameraItem(
                    cameraType == "INSECT",
                    R.mipmap.ic_camera_insect,
                    R.mipmap.ic_camera_insect_no
                ) {
                    if (cameraType != "INSECT") {
                        blurVisible = true
                        scope.launch {
                            viewModel.sendUiIntent(CameraIntent.ChangeCameraType("INSECT"))
                            blurVisible = false
                        }
                    }
                }
                CameraItem(
                    cameraType == "MUSHROOM",
                    R.mipmap.ic_camera_mushroom,
                    R.mipmap.ic_camera_mushroom_no,
                    cameraType == "PLANT_IDENTIFICATION"
                ) {
                    if (cameraType != "MUSHROOM") {
                        blurVisible = true
                        scope.launch {
                            viewModel.sendUiIntent(CameraIntent.ChangeCameraType("MUSHROOM"))
                            blurVisible = false
                        }
                    }
                }
            }
        }
    }

    // The VIP success dialog is raised by the appViewModel collector and closed by its own
    // callback.
    if (showBuyVipSuccessDialog) {
        BuyVipSuccessDialog { showBuyVipSuccessDialog = false }
    }

    // Permission hint at full width, closed either by dismissal or by the system request's result.
    if (showPermissionDialog) {
        Dialog(
            onDismissRequest = {
                showPermissionDialog = false
            },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            Text(
                stringResource(R.string.dis_camera_permission_2),
                color = Color.White
            )
        }
    }

}
