/*
 * Builds the plant detail destination from values that the previous screen left in its
 * SavedStateHandle: a plant entity and a one-shot collect-success flag. It also switches the
 * status bar to light icons and then hands the NavHostController on to the screen.
 */
package com.garvovel.plantphoto.route

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.data.entity.MyPlantEntity
import com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail.PlantDetailScreen

class PlantDetailRouteContent(
    private val navController: NavHostController,
    private val insetsController: WindowInsetsControllerCompat
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {

        // Read again on every recomposition; if the previous entry stored no plant, a default
        // MyPlantEntity is shown.
        val myPlantEntity: MyPlantEntity? = navController.previousBackStackEntry?.savedStateHandle?.get(
            key = "PLANT_ENTITY"
        )
        // Keyed on entry, so the flag is read and removed once per entry, and later recompositions
        // keep that first value, which may be null.
        val isCollectPlantSuccess = remember(entry) {
            navController.previousBackStackEntry?.savedStateHandle?.get<Boolean>(
                "COLLECT_PLANT_SUCCESS"
            ).also {
                // The success flag is consumed once so it is not shown again
                navController.previousBackStackEntry?.savedStateHandle?.remove<Boolean>(
                    key = "COLLECT_PLANT_SUCCESS",
                )
            }
        }

        // False asks for light-colored status bar icons, which suit a dark background.
        insetsController.isAppearanceLightStatusBars = false

        PlantDetailScreen(
            onNavigate = { navController.navigate(it) },
            onNavigateUp = { navController.navigateUp() },
            entity = myPlantEntity ?: MyPlantEntity(),
            navController = navController,
            isCollectPlantSuccess = isCollectPlantSuccess
        )
    }
}
