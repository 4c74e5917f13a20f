/*
 * Holds one FAQ entry's title, reason, advise and image strings.
 */
package com.garvovel.plantphoto.data.entity

data class DiagnosisFAQItemEntity(
    val advise: String,
    val image: String,
    val reason: String,
    val title: String
)
