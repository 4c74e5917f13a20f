/*
 * Names the two requests the history screen can send, and each one carries the current Activity.
 */
package com.garvovel.plantphoto.ui.screen.history

import android.app.Activity
import com.lorvalio.base.composecommon.mvi.base.IUiIntent

sealed class HistoryIntent : IUiIntent {
    data class GetHistoryList(val activity: Activity) : HistoryIntent()
    /**
     * Three string keys identify the record to delete.
     */
    data class DeleteIdentifyHistory(
        val activity: Activity,
        val classifyId: String,
        val identifyType: String,
        val identifyId: String
    ) : HistoryIntent()
}
