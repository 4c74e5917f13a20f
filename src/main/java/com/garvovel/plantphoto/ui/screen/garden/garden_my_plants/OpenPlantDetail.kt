/*
 * Click handler that opens the detail screen for one plant: it saves the entity in navigation
 * state, logs an analytics event, then navigates to the detail route.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plants

import androidx.core.os.bundleOf
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.data.entity.MyPlantEntity
import com.garvovel.plantphoto.route.Screen
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog

internal class OpenPlantDetail(
    private val navController: NavHostController,
    private val entity: MyPlantEntity
) : () -> Unit {

    override fun invoke() {
        navController.apply {
            // This is set before navigate, so it is stored on the entry that is current at click
            // time; it is skipped when there is no back-stack entry.
            currentBackStackEntry?.savedStateHandle?.set("PLANT_ENTITY", entity)
            analyticsFirebaseLog(MainActivity.firebaseAnalytics,
                "an_zhiwu_yanghu_show",
                bundleOf("key" to "huayuan")
            )
            navigate(Screen.PlantDetailScreen.route)
        }
    }
}
