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
    private val senderEntry = navController.previousBackStackEntry
    private val ownEntry = navController.currentBackStackEntry

    override fun dispose() {
        // Both lookups are null-safe, so dispose does nothing when no previous back stack entry
        // exists.
        // The entity is kept while this page's own entry is still on the back stack.
        val stillOnStack = ownEntry != null &&
            runCatching { navController.getBackStackEntry(ownEntry!!.destination.id) }.getOrNull() === ownEntry
        if (!stillOnStack) senderEntry?.savedStateHandle?.remove<MyPlantEntity>("PLANT_ENTITY")
    }
}
