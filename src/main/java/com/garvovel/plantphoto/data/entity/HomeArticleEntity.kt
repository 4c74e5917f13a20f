/*
 * Article record with id, title, summary, content, image and thumbnail strings.
 */
package com.garvovel.plantphoto.data.entity

data class HomeArticleEntity(
    val content: String,
    val contentId: String,
    val image: String,
    val summary: String,
    val thumbnail: String,
    val title: String
)
