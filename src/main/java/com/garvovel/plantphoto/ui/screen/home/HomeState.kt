/*
 * Immutable home-screen state whose article list stays empty until HomeViewModel replaces it with
 * fetched articles.
 */
package com.garvovel.plantphoto.ui.screen.home

import com.garvovel.plantphoto.data.entity.HomeArticleEntity
import com.lorvalio.base.composecommon.mvi.base.IUiState

data class HomeState(
    val articleList: List<HomeArticleEntity> = listOf()
) : IUiState
