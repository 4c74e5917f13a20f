/*
 * Hosts the single camera screen, handing it the whole NavHostController so the screen drives its
 * own navigation; the scope and entry arguments are not read here.
 */
package com.garvovel.plantphoto.route

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.ui.screen.camera.single.SingleCameraScreen

internal class SingleCameraDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SingleCameraScreen(navController)
    }
}
