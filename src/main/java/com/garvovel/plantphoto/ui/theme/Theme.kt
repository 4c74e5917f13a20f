/*
 * Wraps content in a light Material colour scheme built from the app colours, plus getters for two
 * text colours.
 */
package com.garvovel.plantphoto.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

fun getColorTextBlack(): Color = colorTextBlack

fun getColor65(): Color = color65

@Composable
fun PlantPhotoTheme(content: @Composable () -> Unit) {
    // Only primary, secondary and background are set. The rest keep the light scheme's defaults.
    MaterialTheme(
        colorScheme = lightColorScheme(primary = colorMain, secondary = colorNormalGreen, background = Color.White),
        content = content
    )
}
