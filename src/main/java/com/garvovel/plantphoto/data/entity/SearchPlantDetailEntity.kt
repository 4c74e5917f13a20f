/*
 * Holds one plant search result's details as strings that each default to empty, so it can be
 * built with no arguments; @Parcelize generates the Parcelable code for passing it in a Bundle.
 */
package com.garvovel.plantphoto.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchPlantDetailEntity(
    val description: String = "",
    val family: String = "",
    val gangClass: String = "",
    val genus: String = "",
    val kingdom: String = "",
    val order: String = "",
    val phylum: String = "",
    val plantImage: String = "",
    val plantSearchInfoId: String = "",
    val plantTitle: String = "",
    val wikiUrl: String = ""
) : Parcelable
