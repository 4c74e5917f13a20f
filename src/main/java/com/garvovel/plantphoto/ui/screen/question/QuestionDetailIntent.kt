/*
 * Defines the actions the question detail screen can send: posting a new question, or re-posting
 * an entry from history.
 */
package com.garvovel.plantphoto.ui.screen.question

import android.app.Activity
import android.net.Uri

import com.garvovel.plantphoto.data.entity.QuestionHistoryItemEntity
import com.lorvalio.base.composecommon.mvi.base.IUiIntent

sealed class QuestionDetailIntent: IUiIntent {
    /**
     * imgPath is nullable, so a prompt can be sent without an image.
     */
    data class PostQuestion(
        val activity: Activity,
        val prompt: String,
        val imgPath: Uri?
    ): QuestionDetailIntent()

    data class RePostQuestion(
        val activity: Activity,
        val entity: QuestionHistoryItemEntity
    ): QuestionDetailIntent()
}
