/*
 * Shows a live camera preview under a circular mask and turns each analysed frame's average
 * brightness into a horizontal bar along the bottom of the screen. The screen first moves through
 * a string-based permission state. Once the state is "GRANTED", the AndroidView factory gets a
 * ProcessCameraProvider and binds the Preview, ImageAnalysis and ImageCapture use cases to the
 * lifecycle owner. The analyzer sends each brightness value to the view model as an intent, and
 * the screen reads uiState.brightness back to size the bar. Each time a camera is bound, the code
 * follows the same order: unbind all, bind, attach the preview surface, then observe zoomState so
 * pinch zoom is clamped to that camera's range.
 */
package com.garvovel.plantphoto.ui.screen.camera_bright

import android.Manifest
import android.app.Activity
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.blankj.utilcode.util.LogUtils
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ext.checkPermission
import com.garvovel.plantphoto.ui.navigation.Destination
import github.leavesczy.matisse.internal.custom.SettingsActivityResultContract
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

@Composable
fun CameraBrightnessScreen(
    onNavigate: (String) -> Unit,
    onNavigateUp: () -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val viewModel: CameraBrightnessModel = hiltViewModel()
    // This value is captured at composition time, and the lens-switch click handler uses it rather
    // than re-reading uiState.
    val isFront = viewModel.uiState.value.isFront

    // Holds the Camera returned by the latest bindToLifecycle call; it stays null until the
    // provider listener runs, so the safe calls that zoom it do nothing before then.
    var camera: Camera? by remember {
        mutableStateOf<Camera?>(null)
    }
    // Both bounds start at 1, so the zoom is held at 1 until the zoomState observer reports the
    // camera's real range.
    var minZoomRate by remember {
        mutableFloatStateOf(1f)
    }
    var maxZoomRate by remember {
        mutableFloatStateOf(1f)
    }
    // The zoom ratio last requested; each pinch step multiplies it and then clamps it.
    var scaleCamera by remember {
        mutableFloatStateOf(1f)
    }

    val coroutineScope = rememberCoroutineScope()
    var showPermissionDialog by remember { mutableStateOf(false) } // 显示权限弹窗标志
    // "CAN_REQUEST" triggers the request in the LaunchedEffect, "GRANTED" shows the camera UI,
    // "DENIED" shows the settings prompt, and any other value renders nothing.
    var permissionState by remember { mutableStateOf("CAN_REQUEST") } // 记录权限状态
    // The settings result itself is ignored; the permission is checked again when the user
    // returns. The context is cast to Activity, so this screen must be hosted with an Activity
    // context.
    val settingLauncher = rememberLauncherForActivityResult(
        contract = SettingsActivityResultContract()
    ) {
        LogUtils.d("SettingsActivityResult")
        permissionState =
            if (checkPermission(context as Activity, Manifest.permission.CAMERA) == "GRANTED") {
                "GRANTED"
            } else {
                "DENIED"
            }
    }

    // Turns the system grant result into the permission state and hides the dialog that was raised
    // alongside the request.
    val permissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            permissionState = if (isGranted) "GRANTED" else "DENIED"
            coroutineScope.cancel()
            showPermissionDialog = false
        }

    val brightness = viewModel.uiState.value.brightness

    // Scales brightness over 255 to a width in dp, e.g. screenWidthDp 360 and brightness 128 gives
    // 360 * 128 / 255 ≈ 180.7, truncated to 180.
    val displayWidth =
        (LocalConfiguration.current.screenWidthDp * brightness / 255.0F).toInt()
    // Animates the bar toward each new width instead of jumping on every analysed frame.
    val brightnessAnimate = animateIntAsState(
        targetValue = displayWidth,
        label = "brightnessAnimate",
    )

    // Keyed on Unit, so this runs once when the screen enters composition, and it requests the
    // permission only while nothing has been decided yet.
    LaunchedEffect(key1 = Unit, block = {
        if (permissionState == "CAN_REQUEST") {
            permissionLauncher.launch(Manifest.permission.CAMERA)
            coroutineScope.launch {
                showPermissionDialog = true
            }
        }
    })

    // The use cases are remembered so that every bindToLifecycle call, including the one in the
    // lens switch, gets the same instances across recompositions.
    val imageCapture = remember {
        ImageCapture.Builder().build() // 创建拍照配置
    }

    val previewView = remember {
        PreviewView(context)
    }
    // With KEEP_ONLY_LATEST, frames that arrive while the analyzer is busy are dropped and only
    // the newest one is delivered.
    val imageAnalysis = remember {
        ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
    }
    // Both values are set inside the provider listener and stay null until it has run; the
    // lens-switch handler reuses them.
    var preview: Preview? by remember { mutableStateOf(null) }
    var cameraProvider: ProcessCameraProvider? by remember { mutableStateOf(null) }

    val lensFacingFront = CameraSelector.Builder()
        .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
        .build()

    val lensFacingBack = CameraSelector.Builder()
        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
        .build()

    // This runs on every recomposition and installs a fresh BrightnessAnalyzer each time,
    // replacing the previous one. The main executor means the callback runs on the main thread.
    imageAnalysis.setAnalyzer(
        ContextCompat.getMainExecutor(context),
        BrightnessAnalyzer(object : BrightnessAnalyzer.OnGetAverageBrightnessListener {
            override fun onGetAverageBrightness(averageBrightness: Double) {
                LogUtils.d("averageBrightness: $averageBrightness")
                // The Double is truncated toward zero, e.g. 127.9 becomes 127.
                viewModel.sendUiIntent(
                    uiIntent = CameraBrightnessIntent.GetAverageBrightness(averageBrightness.toInt())
                )
            }

        })
    )

    // 创建一个缩放回调函数
    val onZoom: (Float, Offset, Float) -> Unit =
        { zoom: Float, centroid: Offset, pan: Float ->
            LogUtils.d("minZoomRate: $minZoomRate, maxZoomRate: $maxZoomRate, scaleCamera: $scaleCamera")
            // 更新缩放比例
            scaleCamera =
                min(maxZoomRate, max(scaleCamera * zoom, minZoomRate))

            camera?.cameraControl?.setZoomRatio(scaleCamera)
        }

    // Only the zoom multiplier of each gesture is used. The new ratio is clamp(scale * zoom, min,
    // max), e.g. with range 1..8 and scale 2, a zoom of 1.5 gives 3, while a zoom of 5 gives 10,
    // clamped to 8.
    val state = rememberTransformableState(onZoom)

    if (permissionState == "GRANTED") {
        ConstraintLayout(
            modifier = Modifier
        ) {
            // Five references: the preview, the two top buttons, the bottom bar and the help icon.
            val (
                cameraPreview,
                backBtn,
                faceChange,
                bottomBar,
                settings,
            ) = createRefs()


            // 相机预览
            CircularMaskedLayout(
                modifier = Modifier.constrainAs(
                    cameraPreview
                ) {
                    top.linkTo(parent.top)
                    // Ending the preview at the top of the bottom bar keeps the white bar from
                    // covering the masked circle.
                    bottom.linkTo(bottomBar.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(2.dp),
                ) {
                    // The weight lets this inner layout take all the height of the padded column.
                    ConstraintLayout(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                    ) {
                        val androidView = createRef()

                        // The factory runs once when the view is created, so the provider is
                        // fetched and the camera bound here rather than on every recomposition.
                        AndroidView(
                            modifier = Modifier
                                .constrainAs(androidView) {
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                    // fillToConstraints makes the preview fill the whole area, so
                                    // pinch gestures anywhere on it reach the transformable state.
                                    width = Dimension.fillToConstraints
                                    height = Dimension.fillToConstraints
                                }
                                .transformable(state = state),
                            factory = { ctx ->
                                previewView.apply {
                                    layoutParams = ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                    // 设置预览模式为TEXTURE_VIEW
                                    implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                                }

                                // 获取 CameraProvider
                                val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
                                preview = Preview.Builder().build()
                                cameraProviderFuture.addListener({
                                    // The listener runs only after the future completes, so get()
                                    // returns without blocking the main thread.
                                    cameraProvider = cameraProviderFuture.get() // 获取相机提供者

                                    // 解绑相机
                                    cameraProvider?.unbindAll()

                                    // 绑定相机
                                    camera = cameraProvider?.bindToLifecycle(
                                        lifecycleOwner = lifecycleOwner,
                                        cameraSelector = if (viewModel.uiState.value.isFront) lensFacingFront else lensFacingBack,
                                        preview,
                                        imageAnalysis,
                                        imageCapture
                                    )

                                    // The surface is attached after binding so the new Preview use
                                    // case has somewhere to render.
                                    preview?.surfaceProvider = previewView.surfaceProvider

                                    val zoomState = camera?.cameraInfo?.zoomState

                                    // The observer is tied to the lifecycle owner and keeps the
                                    // clamp bounds in step with this camera's zoom range; the lens
                                    // switch removes it before binding another camera.
                                    zoomState?.observe(lifecycleOwner) {
                                        minZoomRate = it.minZoomRatio
                                        maxZoomRate = it.maxZoomRatio
                                    }


                                    // 设置 Preview 的 SurfaceProvider
                                    preview?.surfaceProvider = previewView.surfaceProvider
                                }, ContextCompat.getMainExecutor(ctx))

                                previewView

                            },
                        )


                    }
                }
            }


            // 返回按钮
            Image(
                painter = painterResource(id = R.mipmap.ic_camera_close),
                contentDescription = null,
                modifier = Modifier
                    .statusBarsPadding()
                    .size(45.dp)
                    .constrainAs(backBtn) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .clickable {
                        // Hands navigation back to the caller without unbinding the camera here;
                        // lifecycle binding handles the release.
                        onNavigateUp.invoke()
                    }
            )

            // 前后镜头切换
            Image(
                painter = painterResource(id = R.mipmap.ic_camera_face_change),
                contentDescription = null,
                modifier = Modifier
                    .statusBarsPadding()
                    .size(45.dp)
                    .constrainAs(faceChange) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .clickable {
                        // A value of 0 matches Surface.ROTATION_0, so the preview targets the
                        // natural orientation before rebinding.
                        preview?.targetRotation = 0
                        // Removing the old camera's observers stops them from overwriting the
                        // bounds with the previous lens's range.
                        camera?.cameraInfo?.zoomState?.removeObservers(lifecycleOwner)
                        // 根据当前相机切换
                        cameraProvider?.unbindAll()
                        // Binds the lens opposite to the current isFront value.
                        val cameraSelector = if (isFront) {
                            // The same Preview, ImageAnalysis and ImageCapture instances are bound
                            // again, so the analyzer keeps reporting brightness after the switch.
                            camera = cameraProvider?.bindToLifecycle(
                                lifecycleOwner = lifecycleOwner,
                                cameraSelector = lensFacingBack,
                                preview,
                                imageAnalysis,
                                imageCapture
                            )
                            lensFacingBack
                        } else {
                            camera = cameraProvider?.bindToLifecycle(
                                lifecycleOwner = lifecycleOwner,
                                cameraSelector = lensFacingFront,
                                preview,
                                imageAnalysis,
                                imageCapture
                            )
                            lensFacingFront
                        }


                        // The new camera's zoom range replaces the bounds used by the pinch
                        // handler.
                        val zoomState = camera?.cameraInfo?.zoomState

                        zoomState?.observe(lifecycleOwner) {
                            minZoomRate = it.minZoomRatio
                            maxZoomRate = it.maxZoomRatio
                        }


                        // Flipping isFront in the view model causes a recomposition, so the next
                        // tap reads the updated value and switches back.
                        viewModel.updateUiState { copy(isFront = !this.isFront) }

                        // 设置 Preview 的 SurfaceProvider
                        preview?.surfaceProvider = previewView.surfaceProvider
                    }
            )

            // 帮助
            Image(
                painter = painterResource(id = R.mipmap.ic_camera_tips),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(settings) {
                        end.linkTo(parent.end, 25.dp)
                        // The help icon floats 40dp above the bottom bar and 25dp from the right
                        // edge, over the preview.
                        bottom.linkTo(bottomBar.top, 40.dp)
                    }
                    .size(40.dp)
                    .clickable {
                        // Opens the brightness tips screen through the navigation route passed in
                        // by the caller.
                        onNavigate.invoke(Destination.CameraBrightnessTips.route)
                    }
            )

            // 底部
            ConstraintLayout(
                modifier = Modifier
                    .navigationBarsPadding()
                    .background(color = Color.White)
                    .fillMaxWidth()
                    .height(155.dp)
                    .constrainAs(bottomBar) {
                        // The bar is pinned to the bottom, and the preview's bottom constraint
                        // follows its top, so changing the 155dp height resizes the preview.
                        end.linkTo(parent.end)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    },
            ) {
                // 亮度条
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = Color.White
                        )
                ) {
                    // The fraction is the animated width over the screen width, e.g. 180 / 360 =
                    // 0.5 fills half the row; the line is 2dp high.
                    Spacer(
                        modifier = Modifier
                            .height(2.dp)
                            .fillMaxWidth(fraction = brightnessAnimate.value / LocalConfiguration.current.screenWidthDp.toFloat())
                            .background(color = Color(0xFFFAAE0C))
                    )
                }
            }
        }
    } else if (permissionState == "DENIED") {

        // 添加文本和设置按钮
        Column(
            modifier = Modifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // 你可以在这里提示用户授予权限或跳转到设置界面
            Text(
                text = stringResource(id = R.string.dis_camera_permission_1),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )

            // These texts rely on the surrounding background for contrast, since they are white
            // and this column sets no background of its own.
            Text(
                text = stringResource(id = R.string.dis_camera_permission_2),
                color = Color.White,
                fontSize = 13.sp,
                modifier = Modifier.padding(top = 12.dp)
            )

            Text(
                text = stringResource(id = R.string.dis_camera_permission_3),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .padding(top = 20.dp)
                    .clickable {
                        // Opens the app's system settings; the launcher's callback re-checks the
                        // permission when the user comes back.
                        settingLauncher.launch(null)
                    }
                    .background(
                        color = Color(0xFF16AC6D),
                        shape = RoundedCornerShape(14.dp)
                    )
                    .padding(horizontal = 30.dp, vertical = 12.dp)
            )
        }
    } else {
    }

    // The dialog holds only an empty full-width box and is shown while the system permission
    // prompt is open; the permission callback or a dismiss request hides it.
    if (showPermissionDialog) {
        Dialog(
            onDismissRequest = { showPermissionDialog = false },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            )
        }
    }

}

/**
 * Wraps content so that everything outside a centred circle of radius 140dp is tinted with color,
 * then draws a 284dp image centred over it.
 */
@Composable
fun CircularMaskedLayout(
    modifier: Modifier = Modifier,
    color: Color = Color.Black.copy(alpha = 0.5f),
    content: @Composable () -> Unit
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .drawWithContent {
                    // Drawing the content first places the tint on top of the camera preview
                    // rather than under it.
                    drawContent()
                    // With 100 evenly spaced gradient stops, stops 0 to 98 are transparent, so the
                    // tint rises only between 98/99 and 1 of the radius, a band about 140 / 99 ≈
                    // 1.4dp wide. The default clamp mode then extends the final color to every
                    // pixel beyond the radius.
                    drawRect(
                        brush = Brush.radialGradient(
                            colors = mutableListOf<Color>()
                                .apply {
                                    // Builds the list of 99 transparent colors followed by one
                                    // final color.
                                    repeat(100) { i ->
                                        if (i == (100 - 1)) {
                                            add(color)
                                        } else {
                                            add(Color.Transparent)
                                        }
                                    }
                                },
                            radius = 140.dp.toPx()
                        )
                    )
                }
        ){
            // The content fills the box so the mask covers the whole preview area.
            content()
        }

        // The image is 284dp across, slightly wider than the 280dp circle the gradient leaves
        // clear, and the box's centre alignment places it over that circle.
        Image(
            modifier = Modifier
                .size(284.dp),
            painter = painterResource(id = R.mipmap.ic_camera_bright_cover),
            contentDescription = null
        )
    }
}
