/*
 * Hosts the screen shown when a new identification fails, giving it a back action and a route
 * navigator that replaces this screen in the back stack.
 */
package com.garvovel.plantphoto.route

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.ui.screen.diagnosis.failed.IdentifyNewFailedScreen

internal class IdentifyNewFailedDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val upNavigator: () -> Unit = remember(navController) { { navController.navigateUp() } }
        val customNavigator = remember(navController) { { route: String ->
            navController.navigate(route) {
                // The current route is read when the lambda runs and popped inclusively, so going
                // back from the new route skips this screen; if there is no current route, nothing
                // is popped.
                navController.currentBackStackEntry?.destination?.route?.let { cur -> popUpTo(cur) { inclusive = true } }
            }
        } }
        IdentifyNewFailedScreen(upNavigator, customNavigator)
    }
}
