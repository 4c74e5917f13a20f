/*
 * Groups a list of DiagnosisFAQItemEntity records under one language string.
 */
package com.garvovel.plantphoto.data.entity

data class DiagnosisFAQEntity(
    val language: String,
    val list: List<DiagnosisFAQItemEntity>,
)
