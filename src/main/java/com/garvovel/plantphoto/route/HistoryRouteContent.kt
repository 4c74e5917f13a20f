/*
 * Binds the history destination to its screen and forwards the screen's route and back requests to
 * the shared NavHostController.
 */
package com.garvovel.plantphoto.route

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.ui.screen.history.HistoryScreen

class HistoryRouteContent(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Routes pass through as raw strings, so the screen must supply a route that the nav graph
        // declares.
        HistoryScreen(
            onNavigate = { route: String ->
                navController.navigate(route)
            },
            onNavigateUp = {
                navController.navigateUp()
            }
        )
    }
}
