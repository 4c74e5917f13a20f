/*
 * One question history message; content, progress and imgUrl are var and can change after
 * creation, while imgUri and imgUrl default to null.
 */
package com.garvovel.plantphoto.data.entity

import android.net.Uri

data class QuestionHistoryItemEntity(
    var content: String,
    val messageId: String,
    var progress: String,
    val role: String,
    val timestamp: String,
    val imgUri: Uri? = null,
    var imgUrl: String? = null
)
