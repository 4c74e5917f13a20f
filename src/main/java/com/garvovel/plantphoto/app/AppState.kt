/*
 * Holds the app-wide UI state: account info, login flag, a history entry awaiting identification,
 * free-use rules and saved plants, all starting empty or unset.
 */
package com.garvovel.plantphoto.app

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.elnorio.baseinfo.bean.AccountInfo
import com.garvovel.plantphoto.data.entity.FreeTimesRuleEntity
import com.garvovel.plantphoto.data.entity.MyPlantEntity
import com.garvovel.plantphoto.data.room.local_history.LocalHistoryEntity
import com.lorvalio.base.composecommon.mvi.base.IUiState

/**
 * accountInfo is a Compose MutableState inside copy-based state, so an update swaps in a new
 * holder.
 */
data class AppState(
    val accountInfo: MutableState<AccountInfo> = mutableStateOf(AccountInfo()),
    val isLogin: Boolean = false,
    val needIdentifyEntity: LocalHistoryEntity? = null,
    val freeTimeRulesList: List<FreeTimesRuleEntity> = listOf(),
    val plantList: List<MyPlantEntity> = listOf()
) : IUiState
