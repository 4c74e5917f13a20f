/*
 * Hosts the diagnosis FAQ detail screen and gives it the controller's navigation: it can push any
 * route string or go up one level.
 */
package com.garvovel.plantphoto.route

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.ui.screen.diagnosis.faq_detail.DiagnosisFAQDetailScreen

class DiagnosisFaqDetailRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        // Routes are pushed with default options, so this screen stays below them on the back
        // stack.
        DiagnosisFAQDetailScreen(
            onNavigate = { route -> navController.navigate(route) },
            onNavigateUp = { navController.navigateUp() }
        )
    }
}
