/*
 * Renders the loading screen with the controller, two navigation callbacks and two flags from the
 * navigation arguments; forward navigation removes the current entry.
 */
package com.garvovel.plantphoto.route

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.ui.screen.loading.LoadingViewScreen

internal class LoadingDestination(val navController: NavHostController) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Missing arguments default both flags to false; isVip reads IS_FREE_TIMES_CONSUME and
        // isRestored reads IS_FAKE_LOADING.
        LoadingViewScreen(
            navController = navController,
            onNavigate = remember(navController) {
                { route: String ->
                    navController.navigate(route) {
                        // Remove the current destination from the back stack when it has a route
                        navController.currentBackStackEntry?.destination?.route?.let {
                            // currentBackStackEntry is read inside the navigate builder, when the
                            // call runs; if that entry has no route, nothing is popped and the new
                            // route stacks on top.
                            popUpTo(it) {
                                inclusive = true
                            }
                        }
                    }
                }
            },
            onNavigateUp = remember(navController) {
                NavigateUpFromLoading(navController = navController)
            },
            isVip = backStackEntry.arguments?.getBoolean("IS_FREE_TIMES_CONSUME")
                ?: false,
            isRestored = backStackEntry.arguments?.getBoolean("IS_FAKE_LOADING")
                ?: false
        )
    }
}
