/*
 * Shows the privacy screen for its destination and passes it the NavHostController itself, so the
 * screen drives its own navigation instead of using callbacks.
 */
package com.garvovel.plantphoto.route

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.ui.screen.privacy.PrivacyScreen

class PrivacyRouteContent(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        PrivacyScreen(
            navController
        )
    }
}
