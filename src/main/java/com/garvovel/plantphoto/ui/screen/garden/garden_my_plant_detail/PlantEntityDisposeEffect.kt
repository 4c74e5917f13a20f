package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavHostController

import com.garvovel.plantphoto.data.entity.MyPlantEntity

/**
 * 页面销毁时从上一页的SavedStateHandle中移除传递的MyPlantEntity
 */
class PlantEntityDisposeEffect(
    private val navController: NavHostController
) : DisposableEffectResult {
    override fun dispose() {
        // Both lookups are null-safe, so dispose does nothing when no previous back stack entry
        // exists.
        navController.previousBackStackEntry?.savedStateHandle?.remove<MyPlantEntity>("PLANT_ENTITY")
    }
}
