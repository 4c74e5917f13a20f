/*
 * Screen state holding which bottom navigation item is selected.
 */
package com.garvovel.plantphoto.ui.screen.main_feed

import com.lorvalio.base.composecommon.mvi.base.IUiState

data class MainFeedState(val navIndex: Int) : IUiState
