/*
 * Shows the camera tip sheet for the diagnosis type read from the back stack entry, and closes it
 * by navigating up.
 */
package com.garvovel.plantphoto.route

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.ui.bottom_sheet.CameraTipSheet

class CameraTipRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun ColumnScope.invoke(it: NavBackStackEntry) {
        // Without a "type" argument the sheet falls back to plant identification.
        val type = it.arguments?.getString("type") ?: "PLANT_IDENTIFICATION"

        CameraTipSheet(
            diagnosisType = type,
            navigateUp = { navController.navigateUp() }
        )
    }
}
