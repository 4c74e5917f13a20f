/*
 * A click handler object that asks the view model to resend a question. It does so only when that
 * history entry failed to send and is the last item in the list.
 */
package com.garvovel.plantphoto.ui.screen.question

import android.app.Activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.garvovel.plantphoto.data.entity.QuestionHistoryItemEntity

internal class RePostQuestionAction(
    private val entity: MutableState<QuestionHistoryItemEntity>,
    private val index: Int,
    private val historyList: SnapshotStateList<MutableState<QuestionHistoryItemEntity>>,
    private val viewModel: QuestionDetailViewModel,
    private val activity: Activity
) : () -> Unit {

    /**
     * Reads entity.value at click time, so it checks the current state, not the state at
     * construction.
     */
    override fun invoke() {
        // Only the last entry of the history can be re-sent after a failure
        if (entity.value.progress == "SEND_ERROR") {
            // With three entries, only index 2 passes this check.
            if (index == historyList.size - 1) {
                viewModel.sendUiIntent(
                    QuestionDetailIntent.RePostQuestion(
                        activity,
                        entity.value
                    )
                )
            }
        }
    }

}
