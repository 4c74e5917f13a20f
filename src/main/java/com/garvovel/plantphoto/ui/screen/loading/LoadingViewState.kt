/*
 * Holds the loading screen's state: loading status and text, an effect key, a step counter
 * starting at 1, and results in new or old form.
 */
package com.garvovel.plantphoto.ui.screen.loading

import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.app.App
import com.garvovel.plantphoto.common.LoadingState
import com.garvovel.plantphoto.data.entity.IdentifyOldEntity
import com.garvovel.plantphoto.data.entity.IdentifyV2Entity
import com.lorvalio.base.composecommon.mvi.base.IUiState

/**
 * The default myLoadingState reads its text from app resources each time it is built, so
 * App.getInstance() must be ready first.
 */
data class LoadingViewState(
    val myLoadingState: LoadingStateEntity = LoadingStateEntity(
        LoadingState.IDLE,
        App.getInstance().resources.getString(R.string.tl_loading)
    ),
    val effectKey: String = "",
    val stateStep: Int = 1,
    val identifyV2Entity: IdentifyV2Entity? = null,
    val identifyDetailListWithOld: List<IdentifyOldEntity> = emptyList()
) : IUiState
