/*
 * UI state for a question detail screen: prompt, in-progress answer text, popup flag and an
 * optional image Uri.
 */
package com.garvovel.plantphoto.ui.screen.question

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garvovel.plantphoto.data.entity.QuestionHistoryItemEntity
import com.lorvalio.base.composecommon.mvi.base.IUiState

/**
 * copy() keeps the same historyList instance, and each entry is its own MutableState, so one entry
 * can change without a new state object.
 */
data class QuestionDetailState(
    val type: String = "GPT",
    val historyList: SnapshotStateList<MutableState<QuestionHistoryItemEntity>> = mutableStateListOf(),
    val tempAnswer: String = "",
    val prompt: String = "",
    val popShow : Boolean = false,
    val imgPath: Uri? = null

) : IUiState
