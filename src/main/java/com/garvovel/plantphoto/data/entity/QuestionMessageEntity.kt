/*
 * Pairs a Delta with an index and a non-null finish reason.
 */
package com.garvovel.plantphoto.data.entity

data class QuestionMessageEntity(
    val delta: Delta,
    val index: Int,
    val finishReason: String
)
