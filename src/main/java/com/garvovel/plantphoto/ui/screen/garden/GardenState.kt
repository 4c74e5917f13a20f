/*
 * Holds the garden screen's immutable UI state, which starts loading, on the first tab, with no
 * plants.
 */
package com.garvovel.plantphoto.ui.screen.garden

import com.garvovel.plantphoto.data.entity.MyPlantEntity
import com.lorvalio.base.composecommon.mvi.base.IUiState

data class GardenState(
    val isLoading: Boolean = true,
    val tabIndex: Int = 0,
    val myPlantList: List<MyPlantEntity> = listOf()
): IUiState
