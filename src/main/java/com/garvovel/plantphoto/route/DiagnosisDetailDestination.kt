/*
 * Renders the diagnosis detail screen as a navigation destination, giving it a callback that moves
 * up the back stack through the shared NavHostController.
 */
package com.garvovel.plantphoto.route

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.ui.screen.diagnosis.detail.DiagnosisDetailScreen

internal class DiagnosisDetailDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        DiagnosisDetailScreen(
            onNavigateUp = remember(navController) {
                NavigateUpFromDiagnosis(navController = navController)
            }
        )
    }
}
