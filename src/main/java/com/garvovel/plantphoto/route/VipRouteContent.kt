/*
 * Shows the VIP screen for its destination, reads two boolean flags from the entry's arguments,
 * and logs an analytics event when the user navigates up.
 */
package com.garvovel.plantphoto.route

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.ui.screen.vip.VipScreen
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog

class VipRouteContent(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Resolves to false when the bundle or key is absent, because getBoolean defaults to false
        // and a null result fails the == true check.
        val isIntro = entry.arguments?.getBoolean("IS_INTRO") == true
        // Going up pops the entry first and then logs the close-click event to Firebase Analytics.
        VipScreen(
            navController = navController,
            onNavigate = { route: String ->
                navController.navigate(route)
            },
            onNavigateUp = {
                navController.navigateUp()
                analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_open_vip_close_click")
            },
            isIntroForm = isIntro,
            isNeedIdentifyAfterBuySuccess = entry.arguments?.getBoolean(
                "IS_NEED_IDENTIFY_AFTER_BUY_SUCCESS"
            ) == true
        )
    }
}
