/*
 * Binds the about destination to navigation by handing AboutScreen two callbacks that wrap the
 * NavHostController.
 */
package com.garvovel.plantphoto.route

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.garvovel.plantphoto.ui.screen.about.AboutScreen

@Composable
fun AnimatedContentScope.AboutRoute(
  navController: NavHostController, backStackEntry: NavBackStackEntry) {
  // Keyed on navController, so recompositions reuse the same instances and a new one is built only
  // when the controller changes.
  val navigate = remember(navController) { NavigateFunction(navController) }
    val navigateUp = remember(navController) { NavigateUpFunction(navController) }

    AboutScreen(
      onNavigate = navigate,
      onNavigateUp = navigateUp
    )
}
