package com.garvovel.plantphoto.route

import androidx.navigation.NavHostController

/**
 * Back action for the loading screen, passed as a () -> Unit.
 */
internal class NavigateUpFromLoading(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        navController.navigateUp()
    }
}
