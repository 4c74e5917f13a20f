package com.garvovel.plantphoto.route

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.NavHost
import androidx.navigation.navArgument
import com.google.accompanist.navigation.material.bottomSheet
import com.lorvalio.basecommon.utils.CacheUtils

@Composable
fun Navigation(
    navController: NavHostController,
    onGoogleLogin: () -> Unit,
    onFaceBookLogin: () -> Unit
) {

    // LocalActivity.current is nullable, so this cast throws unless Navigation is hosted inside an
    // Activity.
    val context = (LocalActivity.current as Activity)
    // One insets controller for the window is shared by the screens that take it, so their system
    // bar changes affect the whole window.
    val controller = WindowCompat.getInsetsController(context.window, context.window.decorView)

    // The privacy flag is read only on first composition and kept by remember, so agreeing later
    // does not change the start destination while this NavHost stays composed. The state is never
    // reassigned here.
    val startDestination = remember {
        mutableStateOf(
            if (CacheUtils.getInstance().getBoolean("IS_PRIVACY_AGREE")) {
                Screen.MainFeedScreen.route
            } else {
                Screen.PrivacyScreen.route
            }
        )
    }

    NavHost(
        navController = navController,
        // set the default screen to be shown
        startDestination = startDestination.value,
        modifier = Modifier.fillMaxSize()
    ) {


        composable(

            route = Screen.PrivacyScreen.route
        ) { PrivacyScreenContent(navController) }


        composable(route = Screen.MainFeedScreen.route) {
            MainFeedScreenContent(navController)
        }

        // The entity string is a path segment, so it needs the same encoding.
        composable(
            route = "${Screen.HomeArticleScreen.route}/{entity}",
            arguments = listOf(navArgument("entity") { type = NavType.StringType })
        ) { HomeArticleScreenContent(navController) }


        // The query argument may be left out. It then takes the default "", and nullable also lets
        // callers pass null.
        composable(
            route = "${Screen.CameraScreen.route}/{IDENTIFY_TYPE}" + "?PLANT_ID_WITH_PLANT_DETAIL_DIAGNOSIS={PLANT_ID_WITH_PLANT_DETAIL_DIAGNOSIS}",
            arguments = listOf(
                navArgument("IDENTIFY_TYPE") {
                    type = NavType.StringType
                    defaultValue = "PLANT_IDENTIFICATION"
                },
                navArgument("PLANT_ID_WITH_PLANT_DETAIL_DIAGNOSIS") {
                    type = NavType.StringType
                    defaultValue = ""
                    nullable = true
                }
            )
        ) { CameraScreenContent(navController) }


        composable(
            route = Screen.AboutScreen.route
        ) { AboutScreenContent(navController) }

        // Both directions use an offset of 1.5 times the width, so the screen starts and ends
        // fully past the right edge. For example, a width of 1080 px gives 1620 px, and the slide
        // runs for 500 ms.
        composable(
            route = Screen.PhotometerScreen.route, enterTransition = {
                slideInHorizontally(animationSpec = tween(500),
                    initialOffsetX = { (it * 1.5f).toInt() } // 控制进入的起始偏移量
                )
            }, exitTransition = {
                slideOutHorizontally(animationSpec = tween(500),
                    targetOffsetX = { (it * 1.5f).toInt() } // 控制退出的终点偏移量
                )
            }
        ) { PhotometerScreenContent(navController) }

        // Both flags are optional query arguments, so the bare VIP route opens with both set to
        // false.
        composable(
            route = Screen.VipScreen.route + "?IS_INTRO={IS_INTRO}" + "&IS_NEED_IDENTIFY_AFTER_BUY_SUCCESS={IS_NEED_IDENTIFY_AFTER_BUY_SUCCESS}",
            arguments = listOf(
                navArgument("IS_INTRO") {
                    type = NavType.BoolType
                    defaultValue = false
                },
                navArgument("IS_NEED_IDENTIFY_AFTER_BUY_SUCCESS") {
                    type = NavType.BoolType
                    defaultValue = false
                }
            )
        ) { VipScreenContent(navController) }

        composable(
            route = Screen.HistoryScreen.route
        ) { HistoryScreenContent(navController) }

        composable(
            route = Screen.PlantDetailScreen.route, enterTransition = {
                slideInHorizontally(animationSpec = tween(500),
                    initialOffsetX = { (it * 1.5f).toInt() } // 控制进入的起始偏移量
                )
            }, exitTransition = {
                slideOutHorizontally(animationSpec = tween(500),
                    targetOffsetX = { (it * 1.5f).toInt() } // 控制退出的终点偏移量
                )
            }
        ) { PlantDetailScreenContent(navController, controller) }

        composable(
            route = Screen.QuestionDetailScreen.route
        ) { QuestionDetailScreenContent(navController) }

        composable(
            route = Screen.QuestionDetailScreen.route
        ) { QuestionDetailScreenAltContent(navController) }

        composable(
            route = Screen.SearchScreen.route
        ) { SearchScreenContent(controller, navController) }

        composable(
            route = Screen.SearchDetailScreen.route
        ) { SearchDetailScreenContent(controller, navController) }

        // Title and url are single path segments, so a url containing "/" or "?" must be encoded
        // before navigating or the route will not match.
        composable(
            route = Screen.WebViewScreen.route + "/{title}/{url}",
            arguments = listOf(
                navArgument("title") { type = NavType.StringType },
                navArgument("url") { type = NavType.StringType }
            )
        ) { WebViewScreenContent(controller, navController) }

        composable(
            route = Screen.MineScreen.route
        ) { MineScreenContent(navController) }

        composable(
            route = Screen.SingleCameraScreen.route, enterTransition = {
                slideInHorizontally(animationSpec = tween(500),
                    initialOffsetX = { (it * 1.5f).toInt() } // 控制进入的起始偏移量
                )
            }, exitTransition = {
                slideOutHorizontally(animationSpec = tween(500),
                    targetOffsetX = { (it * 1.5f).toInt() } // 控制退出的终点偏移量
                )
            }
        ) { SingleCameraScreenContent(navController) }

        composable(
            route = Screen.IdentifyNewFailedScreen.route
        ) { IdentifyNewFailedScreenContent(navController) }

        // The two booleans are matched by position, so callers pass "true"/"false" with the
        // free-times flag first.
        composable(
            route = Screen.LoadingViewScreen.route + "/{IS_FREE_TIMES_CONSUME}/{IS_FAKE_LOADING}",
            arguments = listOf(navArgument("IS_FREE_TIMES_CONSUME") {
                type = NavType.BoolType; defaultValue = false
            }, navArgument("IS_FAKE_LOADING") { type = NavType.BoolType; defaultValue = false })
        ) { LoadingViewScreenContent(navController) }

        composable(
            route = Screen.IdentifyNonVipScreen.route
        ) { IdentifyNonVipScreenContent(navController) }

        composable(
            route = Screen.IdentifyDetailPlantScreen.route
        ) { IdentifyDetailPlantScreenContent(navController) }

        composable(
            route = Screen.DiagnosisDetailScreen.route
        ) { DiagnosisDetailScreenContent(navController) }

        composable(
            route =  "${Screen.IdentifyViewPagerScreen.route}/{IDENTIFY_TYPE}",
            arguments = listOf(navArgument("IDENTIFY_TYPE") {type = NavType.StringType }, navArgument("OLD_IDENTIFY_DETAIL_IS_FORM_CAMERA") { type = NavType.BoolType; defaultValue = false })
        ) { IdentifyViewPagerScreenContent(navController) }

        composable(
            route = Screen.DiagnosisFAQDetailScreen.route
        ) { DiagnosisFAQDetailScreenContent(navController) }

        composable(
            route = Screen.ReviewScreen.route
        ) { ReviewScreenContent(navController) }

        // bottomSheet destinations only show if navController has accompanist's bottom sheet
        // navigator and the NavHost sits inside its sheet layout.
        bottomSheet(
            route = "${BottomSheet.CameraTipSheet.route}/{type}",
            arguments = listOf(navArgument("type") { type = NavType.StringType })
        ) { CameraTipSheetContent(navController) }

        // The sign-in callbacks pass straight through, so the sheet starts Google or Facebook
        // login but the caller handles it.
        bottomSheet(
            route = BottomSheet.LoginSheet.route
        ) { LoginSheetContent(navController, onGoogleLogin, onFaceBookLogin) }

        bottomSheet(
            route = BottomSheet.DiagnosisReportQuestionSheet.route
        ) { DiagnosisReportQuestionSheetContent(navController) }


        // The same positional rule applies: the free-times flag comes first, then the unlock flag.
        dialog(
            route = DialogRoute.CantUseFunctionDialog.route + "/{IS_FREE_TIMES_CONSUME}/{IS_CAN_UNLOCK}",
            arguments = listOf(navArgument("IS_FREE_TIMES_CONSUME") {
                type = NavType.BoolType; defaultValue = false
            }, navArgument("IS_CAN_UNLOCK") { type = NavType.BoolType; defaultValue = false })
        ) { CantUseFunctionDialogContent(navController) }

        dialog(
            route = DialogRoute.ReviewDialog.route
        ) { ReviewDialogContent(navController, context) }
    }

}
