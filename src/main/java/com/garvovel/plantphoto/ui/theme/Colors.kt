/*
 * Capitalised aliases that hold the same values as the theme colours.
 */
package com.garvovel.plantphoto.ui.theme

val ColorTextBlack = colorTextBlack
val ColorNormalGreen = colorNormalGreen
val Color65 = color65
val Color99 = color99
val ColorF5 = colorF5
val BrushBG = brushBG
