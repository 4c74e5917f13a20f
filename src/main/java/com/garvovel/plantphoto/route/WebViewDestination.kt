/*
 * Hosts the web view screen, reading its title and url from the back stack entry's arguments and
 * giving it a back action.
 */
package com.garvovel.plantphoto.route

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.ui.web_view.WebViewScreen

internal class WebViewDestination(
    private val insetsController: WindowInsetsControllerCompat,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        insetsController.isAppearanceLightStatusBars = false
        val upNavigator: () -> Unit = remember(navController) { { navController.navigateUp() } }
        // A missing argument bundle or key yields an empty string rather than null, so the screen
        // always receives a non-null title and url.
        val title = entry.arguments?.getString("title") ?: ""
        val url = entry.arguments?.getString("url") ?: ""
        WebViewScreen(upNavigator, title, url)
    }
}
