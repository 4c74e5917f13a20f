/*
 * Declares the closed set of main feed UI intents, with one case that carries an integer index.
 */
package com.garvovel.plantphoto.ui.screen.main_feed

import com.lorvalio.base.composecommon.mvi.base.IUiIntent

sealed class MainFeedIntent : IUiIntent {
    data class NavChange(val index: Int) : MainFeedIntent()
}
