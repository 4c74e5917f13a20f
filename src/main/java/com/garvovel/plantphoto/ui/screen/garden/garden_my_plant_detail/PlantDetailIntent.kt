/*
 * Defines the set of user or screen requests that a plant detail screen can send as intents. Each
 * case is an immutable data class holding the identifiers, screen handles and navigation
 * controllers its handler needs.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.data.entity.CareInfoEntity
import com.lorvalio.base.composecommon.mvi.base.IUiIntent

/**
 * Because the class is sealed, a `when` over an intent can cover every case without an else
 * branch.
 */
sealed class PlantDetailIntent : IUiIntent {

    data class DeadPlant(
        val activity: Activity,
        val plantId: String,
        val navController: NavHostController
    ) : PlantDetailIntent()

    /**
     * Has the same fields as DeadPlant, so handlers tell the two apart by type alone.
     */
    data class RemovePlant(
        val activity: Activity,
        val plantId: String,
        val navController: NavHostController
    ) : PlantDetailIntent()

    /**
     * Takes the general NavController, so a NavHostController also fits here.
     */
    data class EditPlantName(
        val activity: Activity,
        val plantId: String,
        val nickName: String,
        val navController: NavController
    ) : PlantDetailIntent()

    /**
     * Keyed by an identification id rather than a plant id.
     */
    data class GetIdentifyPlantDetail(
        val identifyId: String
    ) : PlantDetailIntent()

    data class UpdateCareInfo(
        val activity: Activity,
        val entity: CareInfoEntity
    ) : PlantDetailIntent()

    data class GetCareInfoList(
        val plantId: String
    ) : PlantDetailIntent()
}
