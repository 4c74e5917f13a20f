/*
 * Shows the login sheet and passes its two provider actions to callbacks given by whoever builds
 * this route, so sign-in runs outside this class; closing the sheet navigates up.
 */
package com.garvovel.plantphoto.route

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.ui.bottom_sheet.LoginSheet

class LoginRoute(
    private val navController: NavHostController,
    private val onGoogleLogin: () -> Unit,
    private val onFaceBookLogin: () -> Unit
) {
    @Composable
    operator fun ColumnScope.invoke(it: NavBackStackEntry) {
        LoginSheet(
            navigateUp = { navController.navigateUp() },
            onGoogleLogin = onGoogleLogin,
            onFaceBookLogin = onFaceBookLogin
        )
    }
}
