/*
 * Callable given to the plant detail screen that performs navigateUp on its controller.
 */
package com.garvovel.plantphoto.route

import androidx.navigation.NavHostController

internal class NavigateUpFromDetail(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        navController.navigateUp()
    }
}
