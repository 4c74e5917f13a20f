/*
 * Renders the non-VIP identification screen with navigation callbacks. Forward navigation replaces
 * this screen instead of stacking on top of it, so going back from the new route skips it.
 */
package com.garvovel.plantphoto.route

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.ui.screen.identify.no_vip.IdentifyNonVipScreen

internal class IdentifyNonVipDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        IdentifyNonVipScreen(
            onNavigate = remember(navController, backStackEntry) {
                { route: String ->
                    navController.navigate(route) {
                        // Remove this screen's destination from the back stack
                        popUpTo(backStackEntry.destination.route.toString()) {
                            // inclusive pops the matched destination itself, not just entries
                            // above it; for example, a stack A → NonVip navigating to B ends as A
                            // → B.
                            inclusive = true
                        }
                    }
                }
            },
            onNavigateUp = remember(navController) {
                NavigateUpFromNonVip(navController = navController)
            },
        )
    }
}
