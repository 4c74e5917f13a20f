/*
 * Adapts NavHostController.navigate into a plain (String) -> Unit callback taking a route.
 */
package com.garvovel.plantphoto.route

import androidx.navigation.NavHostController

internal class NavigateFunction(
  private val navController: NavHostController
) : (String) -> Unit {
  override fun invoke(route: String) {
    navController.navigate(route)
  }
}
