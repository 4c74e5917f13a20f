/*
 * Renders the question detail screen. Its forward navigation calls navigate on the shared
 * controller, and its back action calls navigateUp.
 */
package com.garvovel.plantphoto.route

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.ui.screen.question.QuestionDetailScreen

class QuestionDetailRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // Order matters: the second lambda navigates and the third goes up.
        QuestionDetailScreen(navController, { navController.navigate(it) }, {navController.navigateUp()})
    }
}
