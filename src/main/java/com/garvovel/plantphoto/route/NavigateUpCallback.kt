/*
 * Exposes the controller's navigateUp as a callable () -> Unit value.
 */
package com.garvovel.plantphoto.route

import androidx.navigation.NavHostController

internal class NavigateUpCallback(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
