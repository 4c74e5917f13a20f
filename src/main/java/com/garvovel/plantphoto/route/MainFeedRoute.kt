/*
 * Shows the main feed screen. It passes the screen the navigation controller, a navigate callback,
 * and whether a collect-plant success should be shown.
 */
package com.garvovel.plantphoto.route

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.ui.screen.main_feed.MainFeedScreen

class MainFeedRoute(
    private val navController: NavHostController
) {
    /**
     * The flag is read from the controller's current back stack entry, not from backStackEntry. A
     * missing entry, handle or key each yield false.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // Flag left in the saved state after a plant was collected
        val shouldShowCollectPlantSuccess = navController.currentBackStackEntry
            ?.savedStateHandle
            ?.get<Boolean>("COLLECT_PLANT_SUCCESS") ?: false
        MainFeedScreen(
            navController,
            onNavigate = { navController.navigate(it) },
            isAddPlantSuccess = shouldShowCollectPlantSuccess
        )
    }
}
