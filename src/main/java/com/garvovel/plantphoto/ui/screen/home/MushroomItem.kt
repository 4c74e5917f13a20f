/*
 * Draws one small tile on the home grid for mushrooms. A tap sends an analytics event first and
 * then moves to the camera screen, with MUSHROOM appended to its route.
 */
package com.garvovel.plantphoto.ui.screen.home

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.route.Screen
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog

@Composable
fun LazyGridItemScope.MushroomItem(onNavigate: (pageRoute: String) -> Unit) {
    val icon = R.mipmap.ic_home_mushroom
    val name = stringResource(id = R.string.dis_home_item_mushroom)
    val color = Color(0xFFF6EBE1)
    // The click handler is cached against onNavigate. Recompositions therefore reuse one lambda
    // until a new navigation callback arrives.
    HomeItemSmall(
        image = icon,
        text1 = name,
        color = color,
        onClick = remember(onNavigate) { {
            analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_home_mogu_click")
            // The suffix here is MUSHROOM, while the insect tile passes INSECT on the same camera
            // route.
            onNavigate(Screen.CameraScreen.route + "/MUSHROOM")
            } }
    )
}
