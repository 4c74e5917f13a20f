/*
 * Hands CameraScreen three remembered navigation callbacks, keyed on the controller, plus two
 * arguments read from the back stack entry: one callback replaces the current entry with a route,
 * one pushes a route on top, and one navigates up.
 */
package com.garvovel.plantphoto.route

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.garvovel.plantphoto.ui.screen.camera.CameraScreen

@Composable
fun CameraRoute(controller: NavHostController, scope: AnimatedContentScope,navBackStackEntry: NavBackStackEntry) {
    val onClick = remember(controller) {
        { route: String ->
            controller.navigate(route){
                // This is read when navigate runs, so the entry that is still current is popped
                // inclusively; if it has no route name, nothing is popped.
                controller.currentBackStackEntry?.destination?.route?.let {
                    popUpTo(it) {
                        inclusive = true
                    }
                }
            }
        }
    }

    val onToCrop = remember(controller) {
        { path: String ->
            controller.navigate(route = path)
        }
    }

    val onBack: () -> Unit = remember(controller) {
        {
            controller.navigateUp()
        }
    }
    // IDENTIFY_TYPE falls back to PLANT_IDENTIFICATION when absent, while the diagnosis id may
    // stay null.
    CameraScreen(
        onNavigatePop = onClick,
        onNavigate = onToCrop,
        onNavigateUp = onBack,
        cameraTypeInit = navBackStackEntry.arguments?.getString("IDENTIFY_TYPE")?:
        "PLANT_IDENTIFICATION",
        plantIdWithPlantDetailDiagnosis = navBackStackEntry.arguments?.getString("PLANT_ID_WITH_PLANT_DETAIL_DIAGNOSIS")
    )
}
