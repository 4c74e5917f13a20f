/*
 * Callable handed to the diagnosis detail screen; invoking it calls navigateUp on the controller.
 */
package com.garvovel.plantphoto.route

import androidx.navigation.NavHostController

internal class NavigateUpFromDiagnosis(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        navController.navigateUp()
    }
}
