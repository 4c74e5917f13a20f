/*
 * Jumps the pager to index 0 without animation; call it from a coroutine.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail

import androidx.compose.foundation.pager.PagerState

private suspend fun scrollToFirstPage(pagerState: PagerState) {
    pagerState.scrollToPage(0)
}
