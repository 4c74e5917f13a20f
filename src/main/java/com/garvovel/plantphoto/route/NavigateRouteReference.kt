/*
 * Callable wrapper that forwards a route string to the controller's navigate, adding no options.
 */
package com.garvovel.plantphoto.route

import androidx.navigation.NavHostController

internal class NavigateRouteReference(private val navController: NavHostController) : Function1<String, Unit> {
    override fun invoke(route: String) {
        navController.navigate(route)
    }
}
