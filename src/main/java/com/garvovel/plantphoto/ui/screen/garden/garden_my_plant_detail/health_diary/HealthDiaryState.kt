/*
 * Immutable screen state holding the loaded diary entries; isLoading starts true, so the first
 * frame shows loading before any request returns.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail.health_diary

import com.garvovel.plantphoto.data.entity.HealthDiaryEntity
import com.lorvalio.base.composecommon.mvi.base.IUiState

data class HealthDiaryState(
    val healthDiaryList: List<HealthDiaryEntity> = emptyList<HealthDiaryEntity>(),
    val isInitiated: Boolean = false,
    val isLoading: Boolean = true
) : IUiState
