/*
 * Wraps a NavHostController as a no-argument function that performs navigateUp when invoked.
 */
package com.garvovel.plantphoto.route

import androidx.navigation.NavHostController

internal class NavigateUpReference(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        navController.navigateUp()
    }
}
