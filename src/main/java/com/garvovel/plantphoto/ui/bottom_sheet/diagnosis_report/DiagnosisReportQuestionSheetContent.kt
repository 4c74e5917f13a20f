/*
 * Draws one page of a four-step diagnosis-report questionnaire, choosing the layout from index:
 * indices 0 to 2 show a list of answer options, and any other index shows a location page with a
 * text field, a locate-me link and next or skip actions. The class only renders and forwards
 * events. Page and answer changes go to the view model through updateUiState copies or
 * sendUiIntent, and the location lookup state goes through the MutableState holders passed in.
 * Because index, localStr and the lists are plain constructor values, showing a new page or new
 * location text needs a new instance built by the caller.
 */
package com.garvovel.plantphoto.ui.bottom_sheet.diagnosis_report

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.compose.ManagedActivityResultLauncher
import com.google.android.gms.location.FusedLocationProviderClient
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.theme.brushBG
import com.garvovel.plantphoto.ui.theme.colorNormalGreen
import com.garvovel.plantphoto.ui.theme.colorTextBlack
import com.garvovel.plantphoto.ui.theme.color65
import com.garvovel.plantphoto.ui.theme.color66
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog
import kotlinx.coroutines.CoroutineScope

/**
 * 诊断报告半开屏弹窗
 */
class DiagnosisReportQuestionSheetContent(
    val onDismissRequest: () -> Unit,
    val titleList:List<String>,
    val index:Int,
    val viewModel: DiagnosisReportQuestionViewModel,
    val contentList:List<List<String>>,
    val itemIndexSelectList:SnapshotStateList<Int>,
    val context: Context,
    val fusedLocationClient: FusedLocationProviderClient,
    val coroutineScope: CoroutineScope,
    val localStr: String,
    val activity: Activity,
    val localStrTempState:MutableState<String>,
    val requestLocationPermissionLauncher:ManagedActivityResultLauncher<String,Boolean>,
    val isLocationGetIngState: MutableState<Boolean>
){
    /**
     * Declared as an operator extension on ColumnScope, so an instance can be invoked like a
     * composable lambda inside a column's content block. titleList must have an entry for every
     * index that can reach it. index is expected in 0..3 so that the progress fraction below stays
     * within 0..1.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Root column that fills the space the caller gives. Its ColumnScope is what lets the
        // weight(1f) on the final page's scroll area take the leftover height, which pushes the
        // button and skip link to the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(brushBG)
                .padding(start = 12.dp,end = 12.dp, top = 8.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // Close icon aligned to the right edge. Tapping it only calls onDismissRequest and
            // does not change the view model.
            Image(
                modifier = Modifier.align(Alignment.End).size(35.dp).clickable { onDismissRequest() },
                painter = painterResource(id = R.mipmap.ic_dialog_close),
                contentDescription = null
            )
            // Title for the current page, looked up by position, so titleList order must match
            // page order.
            Text(
                text = titleList[index],
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                color = colorTextBlack,
                lineHeight = 21.sp
            )
            // Progress track: a 3 dp white bar, with the filled part drawn as a child box that
            // starts at the top-left.
            Box(
                modifier = Modifier
                    .padding(top = 27.dp)
                    .fillMaxWidth()
                    .height(3.dp)
                    .background(Color.White, RoundedCornerShape(2.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                // The filled width is (index + 1) / 4 of the track. For example, index 0 gives
                // 0.25, index 2 gives 0.75, and the final page at index 3 gives a full bar.
                Box(
                    Modifier.fillMaxWidth((index+1).toFloat()/4).fillMaxHeight()
                        .background(colorNormalGreen, RoundedCornerShape(2.dp))
                )
            }
            //前面三页才显示
            if(index in 0..2) {
                // Arrow that moves to the next page without picking an answer. From index 2 it
                // leads to index 3, the location page.
                Image(
                    modifier = Modifier.align(Alignment.End).padding(top = 18.dp).size(24.dp)
                        .clickable {
                            viewModel.updateUiState {
                                it.copy(index = index + 1)
                            }
                        },
                    painter = painterResource(id = R.mipmap.ic_sh_diagnosis_rep_q_arrow),
                    contentDescription = null
                )
                // Explanation banner shown on every question page; its text does not depend on
                // index.
                Row(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth()
                        .background(Color(0xFFD4E5DE), RoundedCornerShape(18.dp))
                        .padding(start = 15.dp, end = 25.dp, top = 11.dp, bottom = 11.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        modifier = Modifier.size(50.dp),
                        painter = painterResource(id = R.mipmap.ic_sh_diagnosis_rep_q_1),
                        contentDescription = null
                    )
                    Text(
                        text = stringResource(R.string.dis_sh_diagnosis_rep_explain),
                        fontSize = 16.sp,
                        color = color66,
                        lineHeight = 19.sp
                    )
                }
                // Answer options for the current page. fillMaxSize lets the list take the rest of
                // the sheet and scroll by itself.
                LazyColumn(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // contentList must hold an entry for each of pages 0..2. Choosing an answer
                    // records it for the page and moves on to the next page.
                    itemsIndexed(contentList[index]) { itemIndex, item ->
                        DiagnosisReportQuestionOption(itemIndex, itemIndexSelectList, index, viewModel, item)
                    }
                }
            }
            //最后一页显示仅一页 单独处理
            else{
                // Keyed on Unit, so the city lookup starts once when this branch enters
                // composition and is not restarted by later recompositions. Leaving the final page
                // and coming back starts it again. fetchLocalCity receives localStrTempState, the
                // same holder that the locate-me tap reads.
                LaunchedEffect(Unit) {
                    fetchLocalCity(context,fusedLocationClient,coroutineScope,localStrTempState)
                }
                // Scrollable middle area. weight(1f) gives it whatever height the button and skip
                // link leave, and imePadding keeps the text field above the on-screen keyboard.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .weight(1f)
                        .imePadding(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ){
                    Image(
                        modifier = Modifier.padding(top = 100.dp).size(80.dp),
                        painter = painterResource(id = R.mipmap.ic_diag_rep_q_local),
                        contentDescription = null
                    )
                    Text(
                        text = stringResource(R.string.country_where_plants_grow),
                        modifier = Modifier.padding(top = 10.dp),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        color = colorTextBlack,
                        lineHeight = 21.sp
                    )
                    Text(
                        text = stringResource(R.string.country_where_plants_grow_explain),
                        modifier = Modifier.padding(top = 10.dp),
                        fontSize = 16.sp,
                        color = color65,
                        textAlign = TextAlign.Center,
                        lineHeight = 19.sp
                    )
                    // The edit field shows localStr from the constructor and writes each edit back
                    // to the view model. New text appears only once the caller recomposes with an
                    // instance that carries the updated localStr.
                    DiagnosisReportQuestionEdit(localStr) {
                        viewModel.updateUiState {uiState->
                            uiState.copy(
                                localStr = it
                            )
                        }
                    }
                    // Locate-me link. With location permission, it uses localStrTempState if that
                    // already holds text. Otherwise it sets the loading flag, asks for the last
                    // known location, turns the coordinates into a city through
                    // getCityFromLocation, and stores that city as localStr. Without permission it
                    // only launches the fine-location request; what follows the user's answer is
                    // left to the launcher's callback.
                    Row(
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .clickable {
                                if(checkLocationPermission(context)){
                                    // A non-empty temporary value is copied straight into the view
                                    // model, and no new location request is made.
                                    if(localStrTempState.value.isNotEmpty()){
                                        viewModel.updateUiState{
                                            it.copy(
                                                localStr = localStrTempState.value
                                            )
                                        }
                                    }
                                    else{
                                        // Set before the request so the spinner shows while the
                                        // location and city lookups run.
                                        isLocationGetIngState.value = true
                                        // The lambda passed ahead of the trailing one clears the
                                        // flag, so the spinner also stops when that path is taken
                                        // instead of the location path.
                                        getLastLocation(fusedLocationClient,context,{
                                            isLocationGetIngState.value = false
                                        }) {
                                            getCityFromLocation(
                                                context, it.latitude, it.longitude,coroutineScope
                                            ){ city ->
                                                //存成功的地址请求
                                                viewModel.updateUiState{
                                                    it.copy(
                                                        localStr = city
                                                    )
                                                }
                                                // Cleared after the city is stored, so the spinner
                                                // stops when the field receives its new value.
                                                isLocationGetIngState.value = false
                                            }
                                        }
                                    }
                                }
                                else{
                                    requestLocationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                                }
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ){
                        Image(
                            modifier = Modifier.size(24.dp),
                            painter = painterResource(id = R.mipmap.ic_diag_rep_q_position),
                            contentDescription = null
                        )
                        Text(
                            text = stringResource(R.string.dis_diag_rep_q_position),
                            fontSize = 14.sp,
                            color = colorNormalGreen,
                            lineHeight = 16.sp,
                            style = TextStyle(
                                textDecoration = TextDecoration.Underline
                            )
                        )
                        // The spinner is composed only while a lookup is in progress. The
                        // transition is created inside this branch, so each new lookup starts the
                        // rotation again from 0.
                        if(isLocationGetIngState.value) {
                            // A linear sweep from 0 to 360 degrees over 2500 ms, with restart,
                            // gives one full turn every 2.5 seconds at constant speed.
                            val angle by rememberInfiniteTransition(label = "infiniteTransition").animateFloat(
                                initialValue = 0f,
                                targetValue = 360f,
                                animationSpec = infiniteRepeatable(
                                    tween(2500, easing = LinearEasing),
                                    RepeatMode.Restart
                                ),
                                label = "angle"
                            )
                            Image(
                                painter = painterResource(R.mipmap.ic_loading_circle),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = 5.dp)
                                    .size(14.dp)
                                    .rotate(angle)
                            )
                        }
                    }
                }
                // Next-step button, enabled only when localStr is non-empty. A click logs an
                // analytics event and sends NextStep with the activity to the view model.
                Button(
                    modifier = Modifier.padding(top = 20.dp).size(width = 280.dp, height = 48.dp),
                    enabled = localStr.isNotEmpty(),
                    onClick = {
                        analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_baogaotanchuang_4_click")
                        viewModel.sendUiIntent(DiagnosisReportQuestionIntent.NextStep(activity))
                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorNormalGreen,
                        contentColor = Color.White,
                        disabledContainerColor =Color(0x88367C49),
                        disabledContentColor = Color.White
                    )
                ) {
                    buttonContent()
                }
                // The skip link sends the same NextStep intent and logs the same event name as the
                // button. It has no enabled check, so it also works while localStr is empty.
                Text(
                    text = stringResource(R.string.jump_over),
                    modifier = Modifier.padding(bottom = 50.dp, top = 8.dp).clickable {
                        analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_baogaotanchuang_4_click")
                        viewModel.sendUiIntent(DiagnosisReportQuestionIntent.NextStep(activity))
                    },
                    color = color65,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 16.sp
                )
            }
        }
    }
}
