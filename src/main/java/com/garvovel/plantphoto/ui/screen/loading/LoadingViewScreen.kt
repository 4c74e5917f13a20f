/*
 * Shows the identification progress screen and starts the identify request through the
 * activity-scoped view model, unless the state was restored. One-shot effects from the view model
 * drive navigation. The chosen photo is drawn inside a frame with a brush image sweeping over it,
 * plus two status texts that switch to failure wording only when the step counter is above 2 and
 * the loading state is FAIL. LoadingStateList writes step changes back into the view model. The
 * lambda passed to it saves a local history record and then navigates to the non-VIP identify
 * route. Back presses do nothing while this screen is shown.
 */
package com.garvovel.plantphoto.ui.screen.loading

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil3.compose.AsyncImage
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.app.App
import com.garvovel.plantphoto.app.appViewModel
import com.garvovel.plantphoto.common.LoadingState
import com.garvovel.plantphoto.data.room.DatabaseManager
import com.garvovel.plantphoto.data.room.local_history.LocalHistoryEntity
import com.garvovel.plantphoto.ext.renameTempFile
import com.garvovel.plantphoto.route.DialogRoute
import com.garvovel.plantphoto.route.Screen
import com.garvovel.plantphoto.ui.theme.BrushBG
import com.garvovel.plantphoto.ui.theme.Color65
import com.garvovel.plantphoto.ui.theme.ColorTextBlack
import com.lorvalio.base.composecommon.mvi.common.NormalEffect
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The view model is requested with MainActivity as its owner, so other destinations in the same
 * activity share this instance; hosting the screen in any other activity makes the cast throw.
 */
@Composable
fun LoadingViewScreen(
    navController: NavHostController,
    viewModel: LoadingViewModel = hiltViewModel(LocalActivity.current as MainActivity),
    onNavigate: (String) -> Unit,
    onNavigateUp: () -> Unit,
    isVip: Boolean,
    isRestored: Boolean,
) {
    val scope = rememberCoroutineScope()

    // May be null; it supplies the preview image, the analytics "from" value and the fields of the
    // saved history record.
    val needIdentifyEntity = appViewModel.uiState.value.needIdentifyEntity
    val activity = LocalActivity.current as Activity
    val myLoadingState = viewModel.uiState.value.myLoadingState
    val step = viewModel.uiState.value.stateStep
    // The Unit key starts the collector once per entry into composition; collectLatest cancels an
    // unfinished handler when a newer effect arrives.
    LaunchedEffect(Unit) {
        viewModel.effectFlow.collectLatest { effect ->
            when (effect) {
                is NormalEffect.Navigate -> {
                    onNavigate(effect.str)
                }

                is NormalEffect.NavigateAndData<*> -> {
                    onNavigate(effect.str)
                    // Only a literal true opens the review dialog, and only after onNavigate, so
                    // the dialog sits above the new destination. For example, data true navigates
                    // and then opens ReviewDialog, while false or non-Boolean data only navigates.
                    if(effect.data is Boolean &&  effect.data ==true){
                        navController.navigate(DialogRoute.ReviewDialog.route)
                    }
                }
                else -> {}
            }
        }
    }
    // 禁用 返回键
    BackHandler(true) { }
    // Runs once on entry: it resets the loading state to IDLE with the loading text and logs a
    // show event. An unknown or null type logs an empty "from" value.
    DisposableEffect(Unit) {
        viewModel.updateUiState { it.copy(myLoadingState = LoadingStateEntity(LoadingState.IDLE, App.instance.resources.getString(R.string.tl_loading))) }
        analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_paishe_jiazai_show",
            bundleOf("from" to when (needIdentifyEntity?.type) {
                "HEALTH_DIAGNOSIS" -> "zhenduan"
                "MUSHROOM" -> "mogu"
                "PLANT_IDENTIFICATION" -> "zhiwu"
                "INSECT" -> "kunchong"
                else -> ""
            })
        )
        //非数据恢复状态下才执行识别接口请求
        if (!isRestored) {
            // Skipped on restore so a recreated screen does not send the request a second time.
            viewModel.sendUiIntent(LoadingViewIntent.Identify(activity, isVip))
        }
        // Replaces the whole state with a fresh LoadingViewState that keeps only identifyV2Entity
        // and identifyDetailListWithOld, so the step and loading state start over on the next
        // visit.
        onDispose {
            viewModel.updateUiState { LoadingViewState(identifyV2Entity = viewModel.uiState.value.identifyV2Entity, identifyDetailListWithOld = viewModel.uiState.value.identifyDetailListWithOld) }
        }
    }
    Column(
        Modifier
            .fillMaxSize()
            .background(brush = BrushBG)
            .safeContentPadding()
            .padding(top = 148.dp, bottom = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this column all leftover height, which keeps LoadingStateList at the
        // bottom.
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                modifier = Modifier
                    .size(172.dp)
                    .clipToBounds(),
                contentAlignment = Alignment.TopCenter
            ) {
                // Drawn first so the photo and brush paint on top of the frame.
                Image(painterResource(R.mipmap.ol_loading), null, Modifier.size(172.dp))
                // Prefers the first local URI, then the first URL, and falls back to an empty
                // string when neither exists or the entity is null.
                AsyncImage(
                    model = needIdentifyEntity?.imgUriList?.getOrNull(0)
                        ?: needIdentifyEntity?.imgUrlList?.getOrNull(0) ?: "",
                    null,
                    Modifier
                        .padding(top = 16.dp)
                        .size(140.dp),
                    contentScale = ContentScale.Crop
                )
                val infiniteTransition = rememberInfiniteTransition()
                // Normally the offset runs from -72 to 100 dp over 1500 ms, restarting each cycle.
                // On failure the target equals the start value, so the offset stays at -72 dp.
                // With a 72 dp tall image, its bottom edge then sits at the box top, and
                // clipToBounds hides it completely.
                val offsetAnimation by infiniteTransition.animateFloat(
                    initialValue = -72f,
                    targetValue = if (step > 2 && myLoadingState.state == LoadingState.FAIL) -72f else  100f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(1500, easing = LinearEasing), // 动画时长
                    )
                )
                Image(
                    painter = painterResource(R.mipmap.ic_loading_brush),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .offset(y = offsetAnimation.dp)
                        .size(width = 152.dp, height = 72.dp),
                    contentScale = ContentScale.Fit
                )
            }
            // Uses the same failure test as the brush animation, so the text and the animation
            // change together.
            Text(
               if (step > 2 && myLoadingState.state == LoadingState.FAIL){ stringResource(R.string.processing_failed)}else{ stringResource(R.string.dis_loading_1)},
                Modifier.padding(top = 43.dp),
                ColorTextBlack,
                18.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp
            )
            Text(
               if (step > 2 && myLoadingState.state == LoadingState.FAIL){ stringResource(R.string.the_network_is_poor_please_handle_it_later)}else{ stringResource(R.string.dis_loading_2)},
                Modifier.padding(top = 8.dp),
                Color65,
                16.sp,
                textAlign = TextAlign.Center,
                lineHeight = 19.sp
            )
        }
        // The arguments are, in order: the step callback that stores stateStep in the view model,
        // the save-and-continue lambda, and a callback that goes back.
        LoadingStateList(Modifier, myLoadingState, isRestored, step, { stepI -> viewModel.updateUiState { it.copy(stateStep = stepI) } },
            {
              // The coroutine belongs to the composition scope, so leaving the screen cancels an
              // unfinished save. Navigation runs only after the DAO call returns.
              scope.launch {
                  if (needIdentifyEntity != null) {
                      // Each image URI is passed through renameTempFile, and the returned values
                      // are what the record stores.
                      val imgUriList = needIdentifyEntity.imgUriList.map { renameTempFile(App.instance, it) }
                      // dataId comes from the current account info in the app view model; the
                      // other fields are copied from the pending identify entity.
                      val localHistoryEntity = LocalHistoryEntity(
                          id = 0L,
                          dataId = appViewModel.uiState.value.accountInfo.value.dataid,
                          type = needIdentifyEntity.type,
                          imgUriList = imgUriList,
                          timeMillis = System.currentTimeMillis(),
                          location = needIdentifyEntity.location,
                          environment = needIdentifyEntity.environment,
                          language = needIdentifyEntity.language,
                          sunlight = needIdentifyEntity.sunlight,
                          wateringFrequency = needIdentifyEntity.wateringFrequency,
                          plantId = needIdentifyEntity.plantId,
                      )
                      DatabaseManager.localHistoryDb.localHistoryEntityDao.insertAndDeleteOthers(localHistoryEntity)
                  }
                  // Runs even when there was no entity to save, so the success state and
                  // navigation still happen.
                  viewModel.updateUiState { it.copy(myLoadingState = LoadingStateEntity(LoadingState.SUCCESS, activity.resources.getString(R.string.tl_loading))) }
                  onNavigate(Screen.IdentifyNonVipScreen.route)
              }
            },
            { onNavigateUp() })
    }
}
