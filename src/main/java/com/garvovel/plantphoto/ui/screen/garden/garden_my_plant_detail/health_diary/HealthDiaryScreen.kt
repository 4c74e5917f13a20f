/*
 * Shows one plant's health-diagnosis records as a scrollable list, with a looping Lottie loader
 * while the list is fetched. On first composition it asks HealthDiaryViewModel for the list unless
 * that view model already reports itself initiated, then raises isLoading and clears
 * AppConstants.formHealthDiary. The first record gets its own card, and the rest sit under a
 * toggle that starts expanded. Tapping a record sends GetHistoryDetail to the activity-scoped
 * LoadingViewModel, whose Navigate effects are collected here and forwarded to onNavigate. The
 * empty-state button and the trailing HealthReportView both open the camera in health-diagnosis
 * mode for this plantId.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail.health_diary

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.LogUtils
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.data.room.local_history.LocalHistoryEntity
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.common.AppConstants
import com.garvovel.plantphoto.route.Screen
import com.garvovel.plantphoto.ui.screen.loading.LoadingViewIntent
import com.garvovel.plantphoto.ui.screen.loading.LoadingViewModel
import com.garvovel.plantphoto.ui.theme.color65
import com.garvovel.plantphoto.ui.theme.colorTextBlack
import com.garvovel.plantphoto.ui.widget.ColorButton
import com.garvovel.plantphoto.ui.widget.HealthReportView
import com.lorvalio.base.composecommon.mvi.common.NormalEffect
import kotlinx.coroutines.flow.collectLatest

/**
 * 健康日记界面
 *
 * - 展示植物的健康诊断记录列表，无记录时提供进入健康诊断的入口
 */
@Composable
fun HealthDiaryScreen(
    onNavigate: (String) -> Unit,
    plantId: String,
    viewModel: HealthDiaryViewModel = hiltViewModel<HealthDiaryViewModel>(),
    loadingViewModel: LoadingViewModel = hiltViewModel<LoadingViewModel>(LocalActivity.current as MainActivity)
) {
    // The host must be an Activity for this cast to work. This reference is passed as the activity
    // argument of every GetHistoryDetail intent sent below.
    val context = LocalActivity.current as Activity
    // Starts true, so the older reports are visible on first display. Because it uses remember
    // rather than rememberSaveable, it returns to true whenever the composable leaves composition
    // and comes back.
    var isExpand by remember { mutableStateOf<Boolean>(true) }
    // Keyed on Unit, so this runs once each time the screen enters composition. The isInitiated
    // guard stops a repeat request when the same view model already holds state.
    LaunchedEffect(Unit) {
        if (!viewModel.uiState.value.isInitiated) {
            viewModel.sendUiIntent(HealthDiaryIntent.GetHealthDiaryList(plantId))//获取健康报告列表
            // Puts the screen into the loader branch until the view model's state clears isLoading
            // again.
            viewModel.updateUiState {
                this.copy(
                    isLoading = true
                )
            }
        }
        // Runs on every entry into composition, even when the fetch is skipped.
        AppConstants.formHealthDiary = false//重置健康日记来源标记
    }
    // Both values are read from the current uiState on each composition. They alone decide between
    // the loader, the empty prompt and the report list.
    val healthDiaryList = viewModel.uiState.value.healthDiaryList
    val isLoading = viewModel.uiState.value.isLoading
    LaunchedEffect(Unit) {
        // collectLatest keeps collecting while this screen stays composed and is cancelled when it
        // leaves. Only Navigate effects are acted on, and every other effect is dropped.
        loadingViewModel.effectFlow.collectLatest {
            when (it) {
                is NormalEffect.Navigate -> {
                    onNavigate(it.str)
                }
                else -> {}
            }
        }
    }
    // While loading, only the animation and its caption are shown; no list content is composed.
    if (isLoading) {//加载中
        Column(
            modifier = Modifier
                .padding(top = 82.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The factory runs once when the view is created. After that the view keeps playing on
            // its own, and recomposition does not restart it.
            AndroidView(//加载动画 Lottie
                factory = { context ->
                    LottieAnimationView(context).apply {
                        this.enableMergePathsForKitKatAndAbove(true)
                        // Loads the animation from the asset named loading.zip and loops it
                        // forever. Load errors go to the listener, which only logs the message.
                        this.setAnimation("loading.zip")
                        this.repeatCount = LottieDrawable.INFINITE
                        this.playAnimation()
                        this.setFailureListener {
                            LogUtils.d(it?.message)
                        }
                    }
                },
                modifier = Modifier.size(60.dp)
            )
            Text(
                text = stringResource(R.string.obtaining_diagnostic_report),
                color = colorTextBlack,
                fontSize = 14.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(top = 20.dp),
            )
        }
    } else {
        // Non-loading branch: either the empty-state prompt or the report list, depending on
        // healthDiaryList.
        LazyColumn(//列表
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF2F3F5)),
            contentPadding = PaddingValues(
                start = 12.dp,
                end = 12.dp,
                top = 20.dp,
                bottom = 20.dp
            ),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With no records, the list holds exactly one item: an illustration, two lines of text
            // and a button into diagnosis.
            if (healthDiaryList.isEmpty()) {//当前用户无诊断记录
                item{
                    Column(
                        modifier = Modifier.padding(horizontal = 23.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(R.mipmap.ic_plant_detail_diag_empty),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(top = 67.dp)
                                .size(50.dp)
                        )
                        Text(
                            text = stringResource(R.string.dis_diag_record_empty_1),
                            color = colorTextBlack,
                            fontSize = 14.sp,
                            lineHeight = 16.sp,
                            fontWeight = FontWeight.Medium,
                            modifier = Modifier.padding(top = 25.dp),
                        )
                        Text(
                            text = stringResource(R.string.dis_diag_record_empty_2),
                            color = color65,
                            fontSize = 12.sp,
                            lineHeight = 14.sp,
                            modifier = Modifier.padding(top = 13.dp),
                            textAlign = TextAlign.Center,
                        )
                        ColorButton(
                            modifier = Modifier.padding(top = 57.dp),
                            text = stringResource(R.string.btn_record_diag_empty),
                            contentPadding = PaddingValues(horizontal = 27.dp, vertical = 12.dp),
                            fontWeight = FontWeight.Bold,
                            lineHeight = 16.sp,
                            fontSize = 14.sp,
                            radius = 20.dp
                        ) {
                            // Writes isLoading = false into the view model before leaving, so the
                            // stored state shows the list rather than the loader when this screen
                            // is composed again from it.
                            viewModel.updateUiState {
                                this.copy(
                                    isLoading = false
                                )
                            }
                            // plantId is inserted as-is. For example, plantId 42 gives
                            // CameraScreen.route followed by
                            // /HEALTH_DIAGNOSIS?PLANT_ID_WITH_PLANT_DETAIL_DIAGNOSIS=42.
                            onNavigate(Screen.CameraScreen.route + "/HEALTH_DIAGNOSIS?PLANT_ID_WITH_PLANT_DETAIL_DIAGNOSIS=${plantId}")
                        }
                    }
                }
            } else {//健康报告
                item {
                    // The header receives the full record count. With three records, 3 is passed
                    // as the format argument of the string resource.
                    Text(
                        text = stringResource(R.string.there_is_diagnostic_report, healthDiaryList.size),
                        color = colorTextBlack,
                        fontSize = 12.sp,
                        lineHeight = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
                item {
                    // Index 0 can be read here because this branch runs only when the list is not
                    // empty. Tapping this card asks LoadingViewModel for that record's details,
                    // and any resulting navigation comes back through the effect collector above.
                    HealthDiaryItemFirst(healthDiaryList[0]){
                        loadingViewModel.sendUiIntent(
                            LoadingViewIntent.GetHistoryDetail(
                                activity=context,
                                identifyType = "HEALTH_DIAGNOSIS",
                                identifyId = healthDiaryList[0].identifyId
                            )
                        )
                    }
                }
                // The toggle and the older records appear only when there is at least a second
                // record.
                if (healthDiaryList.size > 1) {//历史报告
                    item {
                        // clickable comes before background and padding in the modifier chain, so
                        // the whole rounded box, padding included, flips isExpand.
                        Box(
                            modifier = Modifier.fillMaxWidth()
                                .clickable(
                                    onClick = {
                                        isExpand = !isExpand
                                    }
                                )
                                .background(Color.White, RoundedCornerShape(11.dp))
                                .padding(horizontal = 20.dp, vertical = 12.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The label and the icon below both switch on isExpand. When expanded,
                            // they offer to hide the reports.
                            Text(
                                text = stringResource(if (isExpand) R.string.hide_historical_diagnostic_reports else R.string.expand_historical_diagnostic_reports),
                                color = colorTextBlack,
                                fontSize = 13.sp,
                                lineHeight = 15.sp,
                                fontWeight = FontWeight.Bold,
                                modifier = Modifier
                                    .padding(horizontal = 50.dp)
                                    .align(Alignment.Center)
                            )
                            Image(
                                painter = painterResource(if (isExpand) R.mipmap.ic_health_diary_hide else R.mipmap.ic_health_diary_expand),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(
                                        start = 20.dp
                                    )
                                    .align(Alignment.CenterEnd)
                                    .size(20.dp)
                            )
                        }
                    }
                    if (isExpand) {
                        // subList(1, size) skips the first record, which already has its own card.
                        // With four records, indices 1 to 3 produce three HealthDiaryItemNormal
                        // rows.
                        items(healthDiaryList.subList(1, healthDiaryList.size)) { item ->
                            HealthDiaryItemNormal(item){
                                // Each row sends its own identifyId with the HEALTH_DIAGNOSIS
                                // type, the same request the first card sends.
                                loadingViewModel.sendUiIntent(
                                    LoadingViewIntent.GetHistoryDetail(
                                        activity=context,
                                        identifyType = "HEALTH_DIAGNOSIS",
                                        identifyId = item.identifyId
                                    )
                                )
                            }
                        }
                    }
                }
                // This report card is appended after the records whenever the list has any. Its
                // entity is built here with the HEALTH_DIAGNOSIS type rather than taken from the
                // list.
                item {
                    HealthReportView(
                        entity = LocalHistoryEntity(-1, "", "HEALTH_DIAGNOSIS", timeMillis = 0),
                        onNavigate = onNavigate,
                        onClick = {
                            viewModel.updateUiState {
                                // The click first clears isLoading, the same as the empty-state
                                // button, then opens the same camera route for this plantId.
                                this.copy(
                                    isLoading = false
                                )
                            }
                            onNavigate(Screen.CameraScreen.route + "/HEALTH_DIAGNOSIS?PLANT_ID_WITH_PLANT_DETAIL_DIAGNOSIS=${plantId}")
                        }
                    )
                }
            }
        }
    }
}
