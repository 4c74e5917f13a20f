/*
 * Immutable value pairing a content string with a role string.
 */
package com.garvovel.plantphoto.data.entity

data class Delta(
    val content: String,
    val role: String
)
