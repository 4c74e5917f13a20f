/*
 * One content block: title, image reference and body text, all strings.
 */
package com.garvovel.plantphoto.data.entity

data class HomeArticleDetailItem(
    val content: String,
    val contentImage: String,
    val contentTitle: String
)
