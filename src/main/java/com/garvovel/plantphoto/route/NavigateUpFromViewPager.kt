/*
 * Callable handed to the view pager screen; invoking it calls the controller's navigateUp.
 */
package com.garvovel.plantphoto.route

import androidx.navigation.NavHostController

internal class NavigateUpFromViewPager(val navController: NavHostController) :
    Function0<Unit> {
    override fun invoke() {
        navController.navigateUp()
    }
}
