/*
 * One plant entry in a search category: title, scientific title and image.
 */
package com.garvovel.plantphoto.data.entity

data class PlantSearchCategoryDetailResult(
    val plantTitle: String = "",
    val plantScientificTitle: String = "",
    val plantImage: String = ""
)
