/*
 * Pairs a title with its content; both strings are required and non-null.
 */
package com.garvovel.plantphoto.data.entity

data class TextItemEntity(
    val title: String,
    val content: String,
)
