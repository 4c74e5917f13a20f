/*
 * Immutable state of the detail screen; CancelCollect reads myPlantEntity and clears it on
 * success.
 */
package com.garvovel.plantphoto.ui.screen.search.search_detail

import com.garvovel.plantphoto.data.entity.MyPlantEntity
import com.lorvalio.base.composecommon.mvi.base.IUiState

data class SearchDetailState(
    val isCollect:Boolean=false,
    val showSuccessDialog:Boolean=false,
    val showCollectSheet:Boolean=false,
    val myPlantEntity:MyPlantEntity?=null
):IUiState
