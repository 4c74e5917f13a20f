/*
 * Holds the plant detail screen's UI state: care and health diary entries, the identification
 * result, the nickname, and flags for which sheet or dialog is shown.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.garvovel.plantphoto.data.entity.CareInfoEntity
import com.garvovel.plantphoto.data.entity.HealthDiaryEntity
import com.garvovel.plantphoto.data.entity.IdentifyV2Entity
import com.lorvalio.base.composecommon.mvi.base.IUiState

/**
 * Every property has a default, so the no-argument constructor gives an empty state with
 * everything hidden; copy() keeps the same careInfoList instance.
 */
data class PlantDetailState(
    val careInfoList: SnapshotStateList<CareInfoEntity> = mutableStateListOf(),
    val healthDiaryList: List<HealthDiaryEntity> = listOf(),
    val identifyEntity: IdentifyV2Entity? = null,
    val showCareSheet: Boolean = false,
    val showCareType: String = "",
    val showEditNameSheet: Boolean = false,
    val nickName: String = "",
    val showMoreMenuSheet: Boolean = false,
    val showDeleteConfirmDialog: Boolean = false,
    val showDeadConfirmDialog: Boolean = false,
) : IUiState
