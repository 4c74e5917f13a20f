/*
 * Builds the app's navigation graph in Compose, mapping route strings to the screen, bottom sheet
 * or dialog drawn for each. The start screen is picked from a cached privacy-consent flag, so
 * users who have not agreed land on the privacy screen first. Routes that take arguments spell
 * them into the pattern as path segments or query parameters, and the destination reads them back
 * from the back stack entry it receives. The activity's window insets controller is made here, and
 * the two login callbacks are taken in; both are passed down only to the destinations that use
 * them.
 */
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.NavHost
import androidx.navigation.navArgument
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import com.garvovel.plantphoto.ui.screen.garden.garden_my_plants.MyPlantsScreen
import com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list.ToDoListScreen
import com.lorvalio.basecommon.utils.CacheUtils

/**
 * Must run inside a composition hosted by an Activity, because the cast below needs one;
 * navController is handed to most destinations so they can navigate on their own.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun Navigation(
    navController: NavHostController,
    onGoogleLogin: () -> Unit,
    onFaceBookLogin: () -> Unit
) {

    // The cast throws if LocalActivity has no Activity, for example in a preview; the same
    // Activity is later passed to the review dialog.
    val context = (LocalActivity.current as Activity)
    // One insets controller for this window is shared by the plant detail, search, search detail
    // and web view destinations.
    val controller = WindowCompat.getInsetsController(context.window, context.window.decorView)

    // remember keeps the first read of the consent flag for as long as this composable stays in
    // composition, so setting the flag later does not change the start destination; leaving the
    // privacy screen is left to navigation from inside it.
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


        // Route objects are called with the AnimatedContentScope receiver and the
        // NavBackStackEntry; other entries call invoke through with, or pass both as plain
        // arguments, and every route object or function below is handed the entry.
        composable(

            route = Screen.PrivacyScreen.route
        ) { PrivacyRouteContent(navController)(this, it) }


        composable(route = Screen.MainFeedScreen.route) {
            with(MainFeedRoute(navController)) { invoke(it) }
        }

        // entity is a required path segment with no default, so the bare article route without a
        // value matches nothing.
        composable(
            route = "${Screen.HomeArticleScreen.route}/{entity}",
            arguments = listOf(navArgument("entity") { type = NavType.StringType })
        ) { with(ArticleDetailRoute(navController)) { invoke(it) } }


        // IDENTIFY_TYPE is a path segment with a default value, while the plant id is an optional
        // query parameter; "<camera route>/X" with no query yields the id "", and "<camera
        // route>/X?PLANT_ID_WITH_PLANT_DETAIL_DIAGNOSIS=42" yields "42". Because the argument is
        // nullable, readers must also handle null.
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
        ) { CameraRoute(navController, this, it) }


        composable(
            route = Screen.AboutScreen.route
        ) { AboutRoute(navController, it) }

        // Slides in from and out to the right, 1.5 container widths away, over 500 ms; on a 1080
        // px wide container the screen starts 1620 px to the right, so it covers more distance
        // than a one-width slide in the same time. Routes without these lambdas keep the NavHost
        // transitions.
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
        ) { CameraBrightnessRouteContent(navController)(this, it) }

        // Both flags are optional query parameters defaulting to false; "<vip
        // route>?IS_INTRO=true" yields IS_INTRO true and IS_NEED_IDENTIFY_AFTER_BUY_SUCCESS false.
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
        ) { VipRouteContent(navController)(this, it) }

        composable(
            route = Screen.HistoryScreen.route
        ) { HistoryRouteContent(navController)(this, it) }

        // Same 1.5-width, 500 ms slide as the photometer screen; this destination also receives
        // the insets controller.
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
        ) { PlantDetailRouteContent(navController, controller)(this, it) }

        composable(
            route = Screen.QuestionDetailScreen.route
        ) { with(QuestionDetailRoute(navController)) { invoke(it) } }

        composable(
            route = Screen.QuestionDetailScreen.route
        ) { with(QuestionDetailAltRoute(navController)) { invoke(it) } }

        composable(
            route = Screen.SearchScreen.route
        ) { with(SearchRoute(controller, navController)) { invoke(it) } }

        // Here and in the web view entry, the insets controller comes before navController in the
        // argument list.
        composable(
            route = Screen.SearchDetailScreen.route
        ) { SearchDetailDestination(controller, navController)(this, it) }

        // title and url are separate path segments, so a slash inside either value would split the
        // route; both have to be URL-encoded before being put into it.
        composable(
            route = Screen.WebViewScreen.route + "/{title}/{url}",
            arguments = listOf(
                navArgument("title") { type = NavType.StringType },
                navArgument("url") { type = NavType.StringType }
            )
        ) { WebViewDestination(controller, navController)(this, it) }

        composable(
            route = Screen.MineScreen.route
        ) { MineDestination(navController)(this, it) }

        // Same 1.5-width, 500 ms slide as the photometer screen.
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
        ) { SingleCameraDestination(navController)(this, it) }

        composable(
            route = Screen.IdentifyNewFailedScreen.route
        ) { IdentifyNewFailedDestination(navController)(this, it) }

        // Both booleans are path segments; "<loading route>/true/false" gives
        // IS_FREE_TIMES_CONSUME true and IS_FAKE_LOADING false.
        composable(
            route = Screen.LoadingViewScreen.route + "/{IS_FREE_TIMES_CONSUME}/{IS_FAKE_LOADING}",
            arguments = listOf(navArgument("IS_FREE_TIMES_CONSUME") {
                type = NavType.BoolType; defaultValue = false
            }, navArgument("IS_FAKE_LOADING") { type = NavType.BoolType; defaultValue = false })
        ) { LoadingDestination(navController)(this, it) }

        composable(
            route = Screen.IdentifyNonVipScreen.route
        ) { IdentifyNonVipDestination(navController)(this, it) }

        composable(
            route = Screen.IdentifyDetailPlantScreen.route
        ) { IdentifyDetailDestination(navController)(this, it) }

        composable(
            route = Screen.DiagnosisDetailScreen.route
        ) { DiagnosisDetailDestination(navController)(this, it) }

        composable(
            route =  "${Screen.IdentifyViewPagerScreen.route}/{IDENTIFY_TYPE}",
            arguments = listOf(navArgument("IDENTIFY_TYPE") {type = NavType.StringType }, navArgument("OLD_IDENTIFY_DETAIL_IS_FORM_CAMERA") { type = NavType.BoolType; defaultValue = false })
        ) { IdentifyViewPagerDestination(navController)(this, it) }

        composable(
            route = Screen.DiagnosisFAQDetailScreen.route
        ) { with(DiagnosisFaqDetailRoute(navController)) { invoke(it) } }

        // Home's tiles: the garden's plant list, its to-do list, and the to-do list's day-by-day (recent) page.
        composable(route = Screen.MyPlantsScreen.route) { MyPlantsScreen(navController, hiltViewModel()) }
        composable(route = Screen.NotebookScreen.route) { ToDoListScreen({}) }
        composable(route = Screen.CalendarScreen.route) { ToDoListScreen({}, initialPage = 1) }

        composable(
            route = Screen.ReviewScreen.route
        ) { with(ReviewRoute(navController)) { invoke(it) } }

        // bottomSheet entries only show when navController carries an accompanist
        // BottomSheetNavigator and the host sits inside a ModalBottomSheetLayout bound to it; type
        // is a required string path segment.
        bottomSheet(
            route = "${BottomSheet.CameraTipSheet.route}/{type}",
            arguments = listOf(navArgument("type") { type = NavType.StringType })
        ) { with(CameraTipRoute(navController)) { invoke(it) } }

        // The caller's Google and Facebook callbacks are passed unchanged to the login sheet's
        // route.
        bottomSheet(
            route = BottomSheet.LoginSheet.route
        ) { with(LoginRoute(navController, onGoogleLogin, onFaceBookLogin)) { invoke(it) } }

        bottomSheet(
            route = BottomSheet.DiagnosisReportQuestionSheet.route
        ) { with(DiagnosisReportRoute(navController)) { invoke(it) } }


        // Dialog destinations draw over the current screen, which stays on the back stack beneath
        // them; "<dialog route>/true/true" sets both IS_FREE_TIMES_CONSUME and IS_CAN_UNLOCK.
        dialog(
            route = DialogRoute.CantUseFunctionDialog.route + "/{IS_FREE_TIMES_CONSUME}/{IS_CAN_UNLOCK}",
            arguments = listOf(navArgument("IS_FREE_TIMES_CONSUME") {
                type = NavType.BoolType; defaultValue = false
            }, navArgument("IS_CAN_UNLOCK") { type = NavType.BoolType; defaultValue = false })
        ) { CantUseFunctionRoute(navController, it) }

        // Receives the Activity from above as its context, besides navController and the back
        // stack entry.
        dialog(
            route = DialogRoute.ReviewDialog.route
        ) { ReviewDialogRoute(navController, context, it) }
    }

}
