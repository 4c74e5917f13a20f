/*
 * Callable handed to the non-VIP screen that calls navigateUp on the held controller.
 */
package com.garvovel.plantphoto.route

import androidx.navigation.NavHostController

internal class NavigateUpFromNonVip(val navController: NavHostController) :
    Function0<Unit> {
    override fun invoke() {
        navController.navigateUp()
    }
}
