/*
 * Renders the identification view pager screen, giving it forward and up navigation callbacks over
 * the shared controller and an identify type read from the navigation arguments.
 */
package com.garvovel.plantphoto.route

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.ui.screen.identify.identify_viewpager.IdentifyViewPagerScreen

internal class IdentifyViewPagerDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // identifyType comes from the IDENTIFY_TYPE string argument; when the arguments bundle or
        // that key is missing, it falls back to "MUSHROOM".
        IdentifyViewPagerScreen(
            onNavigate = remember(navController) {
                NavigateRouteFromViewPager(navController = navController)
            },
            onNavigateUp = remember(navController) {
                NavigateUpFromViewPager(navController = navController)
            },
            identifyType = backStackEntry.arguments?.getString("IDENTIFY_TYPE") ?: "MUSHROOM"
        )
    }
}
