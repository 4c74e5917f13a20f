/*
 * Shows the diagnosis report question sheet. Dismissing it goes up, while moving to a chosen route
 * also clears the camera screen.
 */
package com.garvovel.plantphoto.route

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.ui.bottom_sheet.diagnosis_report.DiagnosisReportQuestionSheet

class DiagnosisReportRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun ColumnScope.invoke(it: NavBackStackEntry) {
        DiagnosisReportQuestionSheet(
            onDismissRequest = { navController.navigateUp() },
            onNavigate = { route ->
                navController.navigate(route) {
                    // This pattern must match the camera destination's registered route,
                    // placeholders included. The inclusive pop removes the camera and this sheet,
                    // so back skips both.
                    popUpTo(Screen.CameraScreen.route + "/{IDENTIFY_TYPE}?PLANT_ID_WITH_PLANT_DETAIL_DIAGNOSIS={PLANT_ID_WITH_PLANT_DETAIL_DIAGNOSIS}") {
                        inclusive = true
                    }
                }
            }
        )
    }
}
