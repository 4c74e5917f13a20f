/*
 * Shows the review screen as a plain destination whose only navigation is going back up, and reads
 * no arguments from the back stack entry.
 */
package com.garvovel.plantphoto.route

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.ui.screen.review.ReviewScreen

class ReviewRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        ReviewScreen(
            onNavigateUp = { navController.navigateUp() }
        )
    }
}
