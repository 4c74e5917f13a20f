/*
 * Holds the history screen's UI state: observable Compose lists of local and remote history, plus
 * the current selection, a login flag and a loading flag.
 */
package com.garvovel.plantphoto.ui.screen.history

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garvovel.plantphoto.app.AppState
import com.garvovel.plantphoto.app.appViewModel
import com.garvovel.plantphoto.data.entity.IdentifyHistoryEntity
import com.garvovel.plantphoto.data.entity.IdentifyOldEntity
import com.garvovel.plantphoto.data.room.local_history.LocalHistoryEntity
import com.lorvalio.base.composecommon.mvi.base.IUiState

/**
 * Defaults are evaluated at each construction, so isLogin copies the app-wide login flag at that
 * moment. copy() keeps the same SnapshotStateList instances, so a change to a list shows in every
 * copy.
 */
data class HistoryState(
    val localHistoryList: SnapshotStateList<LocalHistoryEntity> = mutableStateListOf(),
    val historyList: SnapshotStateList<IdentifyHistoryEntity> = mutableStateListOf(),
    val selectedHistoryType: String = "INTERNET",
    val selectedIndex: Int = -1,
    val isLogin: Boolean = (appViewModel.uiState.value as AppState).isLogin,
    val identifyDetailListWithOld: List<IdentifyOldEntity> = listOf(),
    val identifyListWithOld: List<IdentifyOldEntity> = listOf(),
    val isLoading: Boolean = true
) : IUiState
