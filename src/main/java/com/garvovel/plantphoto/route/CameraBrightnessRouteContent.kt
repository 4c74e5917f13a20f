/*
 * Adapts a navigation destination to the camera brightness screen, turning its string-route and
 * go-back callbacks into calls on the shared NavHostController.
 */
package com.garvovel.plantphoto.route

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.ui.screen.camera_bright.CameraBrightnessScreen

class CameraBrightnessRouteContent(private val navController: NavHostController) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Each navigate call pushes the given route onto the back stack; navigateUp returns to the
        // previous destination.
        CameraBrightnessScreen(
            onNavigate = { route: String ->
                navController.navigate(route)
            },
            onNavigateUp = {
                navController.navigateUp()
            }
        )
    }
}
