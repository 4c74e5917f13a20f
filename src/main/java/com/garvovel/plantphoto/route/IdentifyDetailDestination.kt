/*
 * Renders the plant identification detail screen, passing the NavHostController directly plus two
 * callbacks: one navigates forward to a route string, the other moves up the back stack.
 */
package com.garvovel.plantphoto.route

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.ui.screen.identify.plant.IdentifyDetailPlantScreen

internal class IdentifyDetailDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        IdentifyDetailPlantScreen(
            navController = navController,
            onNavigate = remember(navController) {
                NavigateRouteReference(navController = navController)
            },
            onNavigateUp = remember(navController) {
                NavigateUpFromDetail(navController = navController)
            }
        )
    }
}
