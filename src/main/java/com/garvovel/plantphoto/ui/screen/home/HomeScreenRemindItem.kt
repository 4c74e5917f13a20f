/*
 * Home grid tile for reminders. It renders a small light blue item. Instead of taking a route
 * callback, it holds the main feed view model. On click, it logs an analytics event and then sends
 * that view model a navigation-change intent.
 */
package com.garvovel.plantphoto.ui.screen.home

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.screen.main_feed.MainFeedIntent
import com.garvovel.plantphoto.ui.screen.main_feed.MainFeedViewModel
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog

class HomeScreenRemindItem(
    private val mainFeedViewModel: MainFeedViewModel
) {
    @Composable
    operator fun invoke( item: LazyGridItemScope ) {
        HomeItemSmall(
            image = R.mipmap.ic_home_remind,
            text1 = stringResource(id = R.string.dis_home_item_remind),
            color = Color(0xFFECF1FA)
        ) {
            analyticsFirebaseLog(MainActivity.firebaseAnalytics,"an_home_tixing_click")
            // The actual screen change happens wherever MainFeedViewModel handles this intent, not
            // in this tile.
            mainFeedViewModel.sendUiIntent(MainFeedIntent.NavChange(4))
        }
    }
}
