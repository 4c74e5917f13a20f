/*
 * Builds the app's main screen: a content area above a 70 dp bottom bar with four tabs and a round
 * camera button that straddles the bar's top edge. The content shown depends on navIndex from the
 * view model's uiState, and home, diagnosis and garden tabs change it by sending
 * MainFeedIntent.NavChange. The expert tab and the camera button leave this screen through
 * onNavigate instead. Two launch effects run when the screen enters: one may redirect to garden,
 * the VIP intro or the review page, and the other reacts to a plant having just been added.
 */
package com.garvovel.plantphoto.ui.screen.main_feed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.elnorio.baseinfo.base.ApiConfig
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.common.AppConstants
import com.garvovel.plantphoto.ext.isNeedReviewScreenShow
import com.garvovel.plantphoto.route.Screen
import com.garvovel.plantphoto.ui.screen.diagnosis.DiagnosisScreen
import com.garvovel.plantphoto.ui.screen.garden.GardenScreen
import com.garvovel.plantphoto.ui.screen.home.HomeScreen
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog

@Composable
fun MainFeedScreen(
    navController: NavHostController,
    onNavigate: (String) -> Unit = {}, // 导航回调
    isAddPlantSuccess: Boolean = false,
    viewModel: MainFeedViewModel = hiltViewModel()
) {
    // Only 1, 2 and 4 select a screen below, while 0 and 3 leave the content area empty.
    val tab = viewModel.uiState.value.navIndex
    val notificationId = AppConstants.notificationTodoId
    // Keyed on notificationId, so the checks run when the screen enters and again whenever that id
    // changes.
    LaunchedEffect(notificationId) {
        // A pending notification takes priority: it switches to the garden tab (index 4) and skips
        // the VIP and review prompts, but still clears the first-open flag.
        if(notificationId.isNotEmpty()){
            viewModel.sendUiIntent(MainFeedIntent.NavChange(4))
            AppConstants.isFirstOpenToVip = false
            return@LaunchedEffect
        }
        // VIP users never get the intro or review redirect from this effect.
        if(ApiConfig.getInstance().isVip()){
            AppConstants.isFirstOpenToVip = false
            return@LaunchedEffect
        }
        // If the screen leaves composition during this one-second wait, the coroutine is cancelled
        // before isFirstOpenToVip is cleared, so the prompt can still fire on a later entry.
        kotlinx.coroutines.delay(1000)
        //非会员 && 并且是打开app的时候
        if(!ApiConfig.getInstance().isVip() && AppConstants.isFirstOpenToVip){
            AppConstants.analyticsVipFromValue = "open"
            onNavigate(Screen.VipScreen.route + "?IS_INTRO=true")
        }else{
            // The review page is reached only when the config switch is on, this is the first
            // open, and isNeedReviewScreenShow agrees.
            if(AppConstants.reviewConfigIsYes && AppConstants.isFirstOpenToVip){
                //开关开启且是打开app的时候，满足展示条件就去评价页面
                if(isNeedReviewScreenShow()){
                    onNavigate(Screen.ReviewScreen.route)
                }
            }
        }
        // Cleared in every path that gets this far, so the VIP or review redirect happens at most
        // once while the flag stays false.
        AppConstants.isFirstOpenToVip = false
    }
    // Runs on entry and on each change of the flag, but acts only when it is true: it selects the
    // garden tab, logs the show event, then opens plant detail.
    LaunchedEffect(isAddPlantSuccess) {
        if(isAddPlantSuccess){
            viewModel.sendUiIntent(MainFeedIntent.NavChange(4))
            analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_zhiwu_yanghu_show", bundleOf("key" to "paishe"))
            onNavigate(Screen.PlantDetailScreen.route)
        }
    }
    ConstraintLayout(
        modifier = Modifier
            .navigationBarsPadding()
            .background(Color.White)
    ) {
        // 1. 定义每个元素的引用
        val (navBarRef, contentRef, cameraRef) = createRefs()

        // Remembered here rather than inside each tab, so home and diagnosis keep their scroll
        // positions after switching tabs and back.
        val homeListState = rememberScrollState()
        val recognizedListState = rememberScrollState()
        // 2. 内容区域（占满导航栏以上的空间）
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(contentRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    // Because the bottom is tied to the bar's top and the height fills the
                    // constraints, content never slides under the 70 dp bar.
                    bottom.linkTo(navBarRef.top) // 底部关联导航栏顶部
                    height = Dimension.fillToConstraints
                }
        ) {
            when (tab) {
                0 -> Unit
                1 -> HomeScreen(onNavigate, homeListState, mainFeedViewModel = viewModel)
                2 -> DiagnosisScreen(onNavigate, recognizedListState)
                // Tapping the expert tab navigates away and never sends NavChange(3), so this
                // branch stays empty.
                3 -> Unit // 专家页
                4 -> GardenScreen(navController, onNavigate) // 花园页
            }
        }
        // zIndex 4 draws the bar and its shadow above the content, and the camera image at zIndex
        // 5 draws above both.
        Row(
            modifier = Modifier
                .zIndex(4f) // 叠加在Content之上
                .shadow(4.dp)
                .background(Color.White)
                .fillMaxWidth()
                .height(70.dp)
                .constrainAs(navBarRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,

        ) {
            // 首页tab
            NavItem(
                selected = tab == 1,
                selectedIcon = R.mipmap.ic_nav_1,
                unselectedIcon = R.mipmap.ic_nav_1_no,
                text = stringResource(R.string.home),
                onClick = { viewModel.sendUiIntent(MainFeedIntent.NavChange(1)) }
            )

            // 识别tab
            NavItem(
                selected = tab == 2,
                selectedIcon = R.mipmap.ic_nav_2,
                unselectedIcon = R.mipmap.ic_nav_2_no,
                text = stringResource(R.string.diagnosis),
                onClick = { viewModel.sendUiIntent(MainFeedIntent.NavChange(2)) }
            )
            // 相机占位Spacer（必须与cameraItem宽度一致）
            Box(Modifier.width(60.dp))
            // 专家tab
            NavItem(
                selected = tab == 3,
                selectedIcon = R.mipmap.ic_nav_3,
                unselectedIcon = R.mipmap.ic_nav_3_no,
                text = stringResource(R.string.expert),
                onClick = { onNavigate(Screen.ExpertScreen.route) }
            )
            // 花园tab
            NavItem(
                selected = tab == 4,
                selectedIcon = R.mipmap.ic_nav_4,
                unselectedIcon = R.mipmap.ic_nav_4_no,
                text = stringResource(R.string.garden),
                onClick = { viewModel.sendUiIntent(MainFeedIntent.NavChange(4)) }
            )
        }
        val cameraItem = painterResource(R.mipmap.ic_nav_camera)
        // With top and bottom both linked to the bar's top, the 60 dp button is centred on that
        // edge, half over the content. Its start and end links centre it horizontally over the 60
        // dp spacer in the bar.
        Image(
            painter = cameraItem,
            contentDescription = null,
            modifier = Modifier
                .zIndex(5f) // 确保在导航栏之上（覆盖导航栏边缘）
                .constrainAs(cameraRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(navBarRef.top)
                    bottom.linkTo(navBarRef.top)
                }
                .size(60.dp) // 与占位宽度一致
                .clickable(onClick = { onNavigate(Screen.CameraScreen.route + "/PLANT_IDENTIFICATION") })
        )
    }
}
