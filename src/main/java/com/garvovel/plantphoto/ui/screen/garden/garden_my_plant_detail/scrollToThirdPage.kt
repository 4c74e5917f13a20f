/*
 * Jumps the pager to index 2 without animation; call it from a coroutine.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail

import androidx.compose.foundation.pager.PagerState

private suspend fun scrollToThirdPage(pagerState: PagerState) {
    pagerState.scrollToPage(2)
}
