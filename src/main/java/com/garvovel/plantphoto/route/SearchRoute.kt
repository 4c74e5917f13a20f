/*
 * Shows the search screen after switching the status bar to light appearance. It hands the screen
 * navigate and navigate-up callbacks on the controller.
 */
package com.garvovel.plantphoto.route

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.ui.screen.search.SearchScreen

class SearchRoute(
    private val insetsController: WindowInsetsControllerCompat,
    private val navController: NavHostController
) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // This runs on every recomposition of the route. A light status bar appearance means dark
        // status bar icons, and nothing in this route sets it back.
        insetsController.isAppearanceLightStatusBars = true
        SearchScreen(
            onNavigate = { navController.navigate(it) },
            onNavigateUp = { navController.navigateUp() },
            navController = navController,
        )
    }
}
