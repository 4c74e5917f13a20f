/*
 * Home grid tile for the plant expert. It renders a small light grey item and, on click, passes
 * the question detail route to the navigation callback. Unlike the photometer and remind tiles, it
 * logs no analytics event.
 */
package com.garvovel.plantphoto.ui.screen.home

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.route.Screen

class HomeScreenPlantExpertItem(
    private val onNavigate: (String) -> Unit,
) {
    @Composable
    operator fun invoke( item: LazyGridItemScope ) {
        HomeItemSmall(
            image = R.mipmap.ic_home_plant_expert,
            text1 = stringResource(id = R.string.dis_home_item_plant_expert),
            color = Color(0xFFEDEDED)
        ) {
            onNavigate(Screen.QuestionDetailScreen.route)
        }
    }
}
