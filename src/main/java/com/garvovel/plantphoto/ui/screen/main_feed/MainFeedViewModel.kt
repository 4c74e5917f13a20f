/*
 * Holds the feed screen's selected navigation index. It starts at 1 and changes only when a
 * NavChange intent arrives, which copies the state with the new index; every other intent is
 * ignored.
 */
package com.garvovel.plantphoto.ui.screen.main_feed

import dagger.hilt.android.lifecycle.HiltViewModel
import com.lorvalio.base.composecommon.mvi.base.BaseViewModel
import com.lorvalio.base.composecommon.mvi.base.IUiIntent

import javax.inject.Inject

@HiltViewModel
class MainFeedViewModel @Inject constructor(

) : BaseViewModel<MainFeedState, MainFeedIntent>() {
    override fun initUiState(): MainFeedState {
        return MainFeedState(1)
    }

    override fun handleIntent(intent: IUiIntent) {
        when (intent) {
            is MainFeedIntent.NavChange -> {
                updateUiState { copy(navIndex = intent.index) }
            }

            else -> {}
        }
    }
}
