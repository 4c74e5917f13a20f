/*
 * Shows the question detail screen, with callbacks that push a route onto the navigation
 * controller or go back up.
 */
package com.garvovel.plantphoto.route

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.ui.screen.question.QuestionDetailScreen

class QuestionDetailAltRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // Arguments are positional: the navigate callback comes first, then navigate-up.
        QuestionDetailScreen(navController, { navController.navigate(it) }, {navController.navigateUp()})
    }
}
