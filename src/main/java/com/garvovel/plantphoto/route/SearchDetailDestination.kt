/*
 * Hosts the search detail screen, giving it a plant entity stored by the previous back stack entry
 * plus push and back navigators.
 */
package com.garvovel.plantphoto.route

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.data.entity.SearchPlantDetailEntity
import com.garvovel.plantphoto.ui.screen.search.search_detail.SearchDetailScreen

internal class SearchDetailDestination(
    private val insetsController: WindowInsetsControllerCompat,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Set on every recomposition, so this screen's status bar uses light-coloured icons, and a
        // screen shown earlier cannot leave its own setting in place.
        insetsController.isAppearanceLightStatusBars = false
        // Reads the entity the previous screen stored; it is null if there is no previous entry,
        // no saved state handle, or nothing under this key.
        val defaultEntry =
            navController.previousBackStackEntry?.savedStateHandle?.get<SearchPlantDetailEntity>("SEARCH_DETAIL_PLANT_ENTITY")

        val plantNavigator = remember(navController) { { route: String -> navController.navigate(route) } }
        val upNavigator: () -> Unit = remember(navController) { { navController.navigateUp() } }
        SearchDetailScreen(plantNavigator, upNavigator, defaultEntry)
    }
}
