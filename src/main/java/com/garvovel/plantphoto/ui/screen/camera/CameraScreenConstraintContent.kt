/*
 * Draws the camera screen's controls in a ConstraintLayout and, after each composition, publishes
 * the constraints that pass produced. The suppressions let the code use members the
 * constraintlayout-compose library keeps internal, such as the scope's container object,
 * RawConstraintSet and CompositionSource. The caller's state decides what is drawn: permission
 * string, flash flag, camera type, photo list, zoom and the diagnosis ID. Clicks feed back out as
 * ViewModel intents launched on the given coroutine scope, picker launches or navigation
 * callbacks. Each pass runs in a fixed order: touch the tracker, mark the source, reset the scope,
 * emit the children, then commit the constraint set in a SideEffect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.screen.camera

import android.app.Activity
import android.net.Uri
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.RawConstraintSet
import coil3.compose.AsyncImage
import coil3.compose.rememberAsyncImagePainter
import com.garvovel.plantphoto.R
import github.leavesczy.matisse.Matisse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * 相机页面 ConstraintLayout 的内容 lambda。
 *
 * 布局包括：
 * - 关闭按钮、闪光灯开关、提示按钮
 * - 相机取景框（仅在已授权时显示）
 * - 拍照按钮、相册入口 / 最近一张照片缩略图
 * - 植物识别时的缩放倍数，健康诊断时的图片列表与生成按钮
 * - 当前类型标题与类型切换栏
 * 组合结束后通过 SideEffect 提交新的约束集。
 *
 * @param contentTracker 内容重组追踪状态
 * @param compositionSource 内容来源标记
 * @param layoutScope ConstraintLayout 布局作用域
 * @param channel 约束集通道
 * @param start 起始约束集
 * @param end 结束约束集
 * @param onNavigateUp 导航返回回调
 * @param flashOn 闪光灯是否开启
 * @param imageCapture 相机拍照用例
 * @param coroutineScope 协程作用域
 * @param viewModel 相机页面 ViewModel
 * @param activity Activity 实例
 * @param context 上下文
 * @param cameraType 当前相机拍摄类型
 * @param imgList 已拍照照片列表
 * @param onNavigate 导航回调
 * @param mediaPickerLauncher 相册选择 Launcher
 * @param matisse Matisse 图片选择配置
 * @param plantIdWithPlantDetailDiagnosis 植物详情诊断关联 ID
 * @param marginStartAnimation 类型切换栏起始间距动画值
 * @param permissionState 权限状态
 * @param scaleCamera 相机缩放比例
 * @param blurVisible 模糊遮罩可见性
 */
class CameraScreenConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val layoutScope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val onNavigateUp: () -> Unit,
    private val flashOn: Boolean,
    private val imageCapture: ImageCapture,
    private val coroutineScope: CoroutineScope,
    private val viewModel: CameraViewModel,
    private val activity: Activity,
    private val context: Context,
    private val cameraType: String,
    private val imgList: SnapshotStateList<Uri>,
    private val onNavigate: (String) -> Unit,
    private val mediaPickerLauncher: ManagedActivityResultLauncher<Matisse, *>,
    private val matisse: Matisse,
    private val plantIdWithPlantDetailDiagnosis: String?,
    private val marginStartAnimation: State<Dp>,
    private val permissionState: MutableState<String>,
    private val scaleCamera: MutableFloatState,
    private val blurVisible: MutableState<Boolean>
) {
    /**
     * The instance is called like a composable lambda. Every call rebuilds all constraints from
     * scratch, and the SideEffect at the end turns them into one RawConstraintSet.
     */
    @Composable
    operator fun invoke() {
        // This write to state shared with the caller happens on every run of this content, before
        // any child is emitted.
        contentTracker.value = Unit
        
        // The source is changed only while it is still Unknown, so the first run marks it as
        // Content and any other value set elsewhere is left alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        
        // Reset clears the container object and restarts ref numbering, so createRefs hands out
        // matching refs each pass. The constraint snapshot taken in SideEffect then holds only
        // what this pass declared.
        layoutScope.reset()
        
        with(layoutScope) {
            // The twelve refs exist on every pass, but some are constrained only when their
            // element is shown, such as tool_bg for plant identification or generateReportBtn once
            // photos exist. Refs may be linked before their element is declared, as tool_row is
            // here.
            val (ic_capture, ic_camera_flash_off, ic_camera_close, ic_camera_outline, ic_camera_ablum, last_img, tool_row, tool_bg, tips, health_tools_bg, tool_type_title, generateReportBtn) = createRefs()
            
            // The close button is the anchor for the top controls. Because statusBarsPadding comes
            // before size, its box is the status-bar inset plus 45dp. It has only a start
            // constraint, so it sits at the parent's top.
            Image(
                painterResource(R.mipmap.ic_camera_close),
                contentDescription = null,
                modifier = Modifier
                    .statusBarsPadding()
                    .size(45.dp)
                    .constrainAs(ic_camera_close) { start.linkTo(parent.start, 21.dp) }
                    .clickable(onClick = onNavigateUp)
            )
            
            Image(
                painterResource(if (flashOn) R.mipmap.ic_camera_flash else R.mipmap.ic_camera_flash_off),
                contentDescription = null,
                modifier = Modifier
                    .size(45.dp)
                    .constrainAs(ic_camera_flash_off) {
                        // The flash toggle shares the outer top edge of the close button's padded
                        // box and sits 21dp from the end.
                        top.linkTo(ic_camera_close.top)
                        end.linkTo(parent.end, 21.dp)
                    }
                    .clickable(onClick = {
                        coroutineScope.launch {
                            // The flashOn value is the one captured at this composition, so each
                            // click flips from it. For example, true sets FLASH_MODE_OFF on the
                            // capture use case and reports OnFlashClick(false). The icon only
                            // changes once the caller recomposes with the new flag.
                            if (flashOn) {
                                imageCapture.flashMode = ImageCapture.FLASH_MODE_OFF
                                viewModel.sendUiIntent(CameraIntent.OnFlashClick(false))
                            } else {
                                imageCapture.flashMode = ImageCapture.FLASH_MODE_ON
                                viewModel.sendUiIntent(CameraIntent.OnFlashClick(true))
                            }
                        }
                    })
            )
            
            // The viewfinder outline is drawn only when the permission state equals "GRANTED". It
            // is centred horizontally and sits vertically between the close button's bottom and
            // the tool row's top.
            if (permissionState.value == "GRANTED") {
                Image(
                    painterResource(R.mipmap.ic_camera_outline),
                    contentDescription = null,
                    modifier = Modifier
                        .size(254.dp)
                        .constrainAs(ic_camera_outline) {
                            top.linkTo(ic_camera_close.bottom)
                            bottom.linkTo(tool_row.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                )
            }
            
            // The capture button is pinned 12dp above the bottom and centred. It anchors the album
            // thumbnail, the diagnosis button and the type title, which are all linked to its
            // edges.
            Image(
                painterResource(R.mipmap.ic_capture),
                contentDescription = null,
                modifier = Modifier
                    .size(82.dp)
                    .constrainAs(ic_capture) {
                        bottom.linkTo(parent.bottom, margin = 12.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .clickable(onClick = TakePhotoAction(imageCapture, activity, context, cameraType, imgList, viewModel))
            )
            
            // In plant identification a zoom badge sits 13dp above the tool row. It is made of two
            // translucent rounded boxes, 40dp and 34dp, whose corner radii are half their size, so
            // both are circles.
            if (cameraType == "PLANT_IDENTIFICATION") {
                Box(
                    modifier = Modifier
                        .background(
                            color = Color(0x33000000),
                            shape = RoundedCornerShape(20.dp)
                        )
                        .size(40.dp)
                        .constrainAs(tool_bg) {
                            bottom.linkTo(tool_row.top, 13.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        modifier = Modifier
                            .background(
                                color = Color(0x66000000),
                                shape = RoundedCornerShape(17.dp)
                            )
                            .size(34.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The zoom is shown with one decimal place in the default locale, so 2.0f
                        // becomes "2.0X", or "2,0X" where the comma is the decimal separator.
                        Text(
                            text = String.format(
                                "%.1f",
                                scaleCamera.floatValue
                            ) + "X",
                            color = Color.White,
                            fontSize = 10.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            } else if (cameraType == "HEALTH_DIAGNOSIS") {
                // In health diagnosis each taken photo appears as a 28dp thumbnail in a row 13dp
                // above the tool row. FillBounds stretches each photo to fill the square.
                LazyRow(
                    modifier = Modifier.constrainAs(health_tools_bg) {
                        bottom.linkTo(tool_row.top, 13.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                    content = {
                        items(imgList) { img ->
                            Image(
                                rememberAsyncImagePainter(img),
                                contentDescription = null,
                                modifier = Modifier.size(28.dp),
                                contentScale = ContentScale.FillBounds
                            )
                        }
                    }
                )
                
                // The diagnosis button appears only after at least one photo is taken. It is
                // vertically centred on the capture button, 11dp from the end, and its click runs
                // NextStepAction built from the ViewModel and activity.
                if (imgList.isNotEmpty()) {
                    Button(
                        onClick = NextStepAction(viewModel, activity),
                        modifier = Modifier
                            .size(97.dp, 40.dp)
                            .constrainAs(generateReportBtn) {
                                top.linkTo(ic_capture.top)
                                bottom.linkTo(ic_capture.bottom)
                                end.linkTo(parent.end, 11.dp)
                            },
                        shape = RoundedCornerShape(23.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFF1A10C),
                            contentColor = Color.White
                        ),
                        content = {
                            Text(text = stringResource(R.string.diagnosis))
                        }
                    )
                }
            }
            
            // The tips icon sits below the close button at the parent's end with no margin. Its
            // click passes the current camera type string to onNavigate.
            Image(
                painterResource(R.mipmap.ic_camera_tips),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .constrainAs(tips) {
                        top.linkTo(ic_camera_close.bottom)
                        end.linkTo(parent.end)
                    }
                    .clickable(onClick = {
                        onNavigate(cameraType)
                    })
            )
            
            // With photos present, the newest one (the list's last item) replaces the album icon
            // in the same spot, 33dp from the end. Its 27.5dp corner radius is at least half of
            // 54dp, so the image and its white border are circular. Both branches launch the
            // picker with the same Matisse configuration.
            if (imgList.isNotEmpty()) {
                val lastImg = imgList.last()
                AsyncImage(
                    model = lastImg,
                    contentDescription = null,
                    modifier = Modifier
                        .size(54.dp)
                        .border(
                            width = 1.dp,
                            color = Color.White,
                            shape = RoundedCornerShape(27.5.dp)
                        )
                        .clip(RoundedCornerShape(27.5.dp))
                        .constrainAs(last_img) {
                            top.linkTo(ic_capture.top)
                            bottom.linkTo(ic_capture.bottom)
                            end.linkTo(parent.end, margin = 33.dp)
                        }
                        .clickable(onClick = {
                            mediaPickerLauncher.launch(matisse)
                        }),
                    contentScale = ContentScale.Crop
                )
            } else {
                // An empty photo list shows the static album icon instead, using the same
                // constraints as the thumbnail.
                Image(
                    painterResource(R.mipmap.ic_camera_ablum),
                    contentDescription = null,
                    modifier = Modifier
                        .size(51.dp)
                        .constrainAs(ic_camera_ablum) {
                            top.linkTo(ic_capture.top)
                            bottom.linkTo(ic_capture.bottom)
                            end.linkTo(parent.end, margin = 33.dp)
                        }
                        .clickable(onClick = {
                            mediaPickerLauncher.launch(matisse)
                        })
                )
            }
            
            // Only the four known types get a title; any other string gives empty text that is
            // still placed 20dp above the capture button.
            Text(
                text = when (cameraType) {
                    "HEALTH_DIAGNOSIS" -> stringResource(R.string.diagnosis)
                    "PLANT_IDENTIFICATION" -> stringResource(R.string.plant)
                    "INSECT" -> stringResource(R.string.insect)
                    "MUSHROOM" -> stringResource(R.string.mushroom)
                    else -> ""
                },
                modifier = Modifier.constrainAs(tool_type_title) {
                    bottom.linkTo(ic_capture.top, margin = 20.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 14.sp
            )
            
            // The type bar spans the full width and has only a bottom constraint, 20dp above the
            // title. Without a diagnosis ID, its start padding follows the animated margin and
            // items are spaced 8dp from the start. With an ID, the padding is 0dp and the content
            // is centred.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(tool_row) {
                        bottom.linkTo(tool_type_title.top, 20.dp)
                    }
                    .padding(start = if (plantIdWithPlantDetailDiagnosis.isNullOrEmpty()) marginStartAnimation.value else 0.dp),
                horizontalArrangement = if (plantIdWithPlantDetailDiagnosis.isNullOrEmpty()) {
                    Arrangement.spacedBy(8.dp, Alignment.Start)
                } else {
                    Arrangement.Center
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When a diagnosis ID is set, only the health item is offered, so the type cannot
                // be switched to any other mode.
                if (!plantIdWithPlantDetailDiagnosis.isNullOrEmpty()) {
                    CameraItem(
                        cameraType == "HEALTH_DIAGNOSIS",
                        R.mipmap.ic_camera_health,
                        R.mipmap.ic_camera_health_no
                    ) {
                        // A click on the already active type does nothing. Otherwise the blur flag
                        // is set at once, on the main thread, before the type-change intent is
                        // sent asynchronously.
                        if (cameraType != "HEALTH_DIAGNOSIS") {
                            // 切换类型期间先显示模糊遮罩
                            blurVisible.value = true
                            coroutineScope.launch {
                                viewModel.sendUiIntent(CameraIntent.ChangeCameraType("HEALTH_DIAGNOSIS"))
                            }
                        }
                    }
                } else {
                    // The plant item's fourth argument is true only while the type is MUSHROOM.
                    // The mushroom item's fourth argument is true only while the type is
                    // PLANT_IDENTIFICATION.
                    CameraItem(
                        cameraType == "PLANT_IDENTIFICATION",
                        R.mipmap.ic_camera_plant,
                        R.mipmap.ic_camera_plant_no,
                        cameraType == "MUSHROOM"
                    ) {
                        if (cameraType != "PLANT_IDENTIFICATION") {
                            blurVisible.value = true
                            coroutineScope.launch {
                                viewModel.sendUiIntent(CameraIntent.ChangeCameraType("PLANT_IDENTIFICATION"))
                            }
                        }
                    }
                    // This is the same health switch as in the single-item branch, shown here
                    // alongside the other three types.
                    CameraItem(
                        cameraType == "HEALTH_DIAGNOSIS",
                        R.mipmap.ic_camera_health,
                        R.mipmap.ic_camera_health_no
                    ) {
                        if (cameraType != "HEALTH_DIAGNOSIS") {
                            blurVisible.value = true
                            coroutineScope.launch {
                                viewModel.sendUiIntent(CameraIntent.ChangeCameraType("HEALTH_DIAGNOSIS"))
                            }
                        }
                    }
                    // The insect switch follows the same rule: it is ignored when already active,
                    // otherwise it sets the blur and then sends the intent.
                    CameraItem(
                        cameraType == "INSECT",
                        R.mipmap.ic_camera_insect,
                        R.mipmap.ic_camera_insect_no
                    ) {
                        if (cameraType != "INSECT") {
                            blurVisible.value = true
                            coroutineScope.launch {
                                viewModel.sendUiIntent(CameraIntent.ChangeCameraType("INSECT"))
                            }
                        }
                    }
                    // The mushroom switch is the last item in the bar.
                    CameraItem(
                        cameraType == "MUSHROOM",
                        R.mipmap.ic_camera_mushroom,
                        R.mipmap.ic_camera_mushroom_no,
                        cameraType == "PLANT_IDENTIFICATION"
                    ) {
                        if (cameraType != "MUSHROOM") {
                            blurVisible.value = true
                            coroutineScope.launch {
                                viewModel.sendUiIntent(CameraIntent.ChangeCameraType("MUSHROOM"))
                            }
                        }
                    }
                }
            }
        }
        
        // SideEffect runs only after this composition is applied, so the snapshot holds every
        // constrainAs from this pass. Cloning keeps the sent set apart from the container that the
        // next reset clears.
        SideEffect {
            // 提交本次组合生成的约束集，首次同时作为动画的起点和终点
            val newConstraintSet = RawConstraintSet(layoutScope.containerObject.clone())
            // On the first pass neither set exists yet, so one snapshot becomes both the start and
            // the end. If either set is still null later, both are overwritten again.
            if (start.value == null || end.value == null) {
                start.value = newConstraintSet
                end.value = newConstraintSet
            } else {
                // Later passes send the snapshot without suspending. The result is ignored, so a
                // set the channel does not accept is dropped.
                channel.trySend(newConstraintSet)
            }
        }
    }
}
