/*
 * Draws one small tile on the home grid for insects. Tapping it logs an analytics event and then
 * opens the camera screen, with INSECT appended to that screen's route.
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
fun LazyGridItemScope.InsectItem(onNavigate: (pageRoute: String) -> Unit) {
    val icon = R.mipmap.ic_home_insect
    val name = stringResource(id = R.string.dis_home_item_insect)
    val color = Color(0xFFE7EEEB)
    // The click lambda is remembered with onNavigate as its key. HomeItemSmall keeps getting the
    // same lambda instance until the caller passes a different navigation callback.
    HomeItemSmall(
        image = icon,
        text1 = name,
        color = color,
        onClick = remember(onNavigate) { {
            analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_home_kunchong_click")
            // With a camera route of "camera", for example, this navigates to "camera/INSECT".
            onNavigate(Screen.CameraScreen.route + "/INSECT")
            } }
    )
}
