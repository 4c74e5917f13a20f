/*
 * Hosts the mine screen, passing it a route navigator that pushes onto the back stack and a back
 * action.
 */
package com.garvovel.plantphoto.route

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.ui.screen.mine.MineScreen

internal class MineDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Keyed on navController, so the same lambda instance survives recomposition and the
        // screen is not handed a new parameter on each pass.
        val customNavigator = remember(navController) { { route: String -> navController.navigate(route) } }
        val upNavigator: () -> Unit = remember(navController) { { navController.navigateUp() } }
        MineScreen(customNavigator, upNavigator)
    }
}
