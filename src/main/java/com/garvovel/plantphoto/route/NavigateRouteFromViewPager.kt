/*
 * Function object that navigates the held controller to whatever route string it receives.
 */
package com.garvovel.plantphoto.route

import androidx.navigation.NavHostController

internal class NavigateRouteFromViewPager(val navController: NavHostController) :
    Function1<String, Unit> {
    override fun invoke(route: String) {
        navController.navigate(route)
    }
}
