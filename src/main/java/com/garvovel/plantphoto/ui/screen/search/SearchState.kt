/*
 * Immutable search screen state: the query text, the available categories, and the selected
 * category, which is null when none is chosen.
 */
package com.garvovel.plantphoto.ui.screen.search

import com.garvovel.plantphoto.data.entity.SearchEntity
import com.lorvalio.base.composecommon.mvi.base.IUiState

data class SearchState(
    val searchStr :String = "",
    val categoryList: List<SearchEntity> = emptyList(),
    val selectedCategory: SearchEntity? = null

):IUiState
