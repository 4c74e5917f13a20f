package com.garvovel.plantphoto.ui.screen.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** One tile of the home tools grid: a coloured tile with an icon and a one-line label. */
@Composable
fun HomeGridItem(text: String, image: Int, color: Color, onClick: () -> Unit) =
    HomeItemSmall(image = image, text1 = text, color = color, onClick = onClick)
