/*
 * Adapts NavHostController.navigateUp into a no-argument callback, discarding its Boolean result.
 */
package com.garvovel.plantphoto.route

import androidx.navigation.NavHostController

internal class NavigateUpFunction(
  private val navController: NavHostController
) : () -> Unit {
  override fun invoke() {
    navController.navigateUp()
  }
}
