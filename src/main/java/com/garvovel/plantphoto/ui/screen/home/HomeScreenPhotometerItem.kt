/*
 * Home grid tile for the photometer. It renders a small light grey item. On click, it logs an
 * analytics event through the activity's shared analytics instance and then passes the photometer
 * route to the navigation callback.
 */
package com.garvovel.plantphoto.ui.screen.home

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.route.Screen
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog

class HomeScreenPhotometerItem(
    private val onNavigate: (String) -> Unit,
) {
    @Composable
    operator fun invoke( item: LazyGridItemScope ) {
        HomeItemSmall(
            image = R.mipmap.ic_home_photometer,
            text1 = stringResource(id = R.string.dis_home_item_photometer),
            color = Color(0xFFEDEDED)
        ) {
            // The event is logged before onNavigate is called, so both happen on each click in
            // this order.
            analyticsFirebaseLog(MainActivity.firebaseAnalytics,"an_home_rizhao_click")
            onNavigate(Screen.PhotometerScreen.route)
        }
    }
}
