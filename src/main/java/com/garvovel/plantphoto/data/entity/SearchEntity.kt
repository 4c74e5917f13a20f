/*
 * Holds a search category's title and background with its list of detail results.
 */
package com.garvovel.plantphoto.data.entity

data class SearchEntity(
    val categoryTitle: String,
    val background: String,
    val plantSearchCategoryDetailResults: List<PlantSearchCategoryDetailResult>
)
