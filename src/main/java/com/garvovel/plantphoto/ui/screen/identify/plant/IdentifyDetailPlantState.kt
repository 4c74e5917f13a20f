/*
 * Holds the plant detail screen's UI state, which starts with both flags off and no entities.
 */
package com.garvovel.plantphoto.ui.screen.identify.plant

import com.garvovel.plantphoto.data.entity.IdentifyV2Entity
import com.garvovel.plantphoto.data.entity.MyPlantEntity
import com.lorvalio.base.composecommon.mvi.base.IUiState

data class IdentifyDetailPlantState(
    val showCollectSheet: Boolean = false,
    val showSuccessDialog: Boolean = false,
    val plantCollectEntity: MyPlantEntity? = null,
    val entity: IdentifyV2Entity? = null
) : IUiState
