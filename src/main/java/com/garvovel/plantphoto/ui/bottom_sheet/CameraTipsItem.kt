/*
 * Pairs a drawable resource id with its tip text, giving one card in the diagnosis intro's
 * horizontal tip row.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

data class CameraTipsItem(
    val resId:Int,
    val content : String
)
