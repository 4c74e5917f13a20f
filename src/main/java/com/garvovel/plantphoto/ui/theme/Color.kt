/*
 * Defines the app's fixed colours. Some share a value, for example colorMain and colorBtnChat.
 */
package com.garvovel.plantphoto.ui.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

val colorMain = Color(0xFF12493E)
val colorTextBlack = Color(0xFF091008)
val colorNormalGreen = Color(0xFF16AC6D)
val colorBtnChat = Color(0xFF12493E)
val color65 = Color(0xFF656565)
val color66 = Color(0xFF666666)
val color99 = Color(0xFF999999)
val colorF5 = Color(0xFFF5F5F5)
/**
 * Fades from pale green at the top to white.
 */
val brushBG = Brush.verticalGradient(listOf(Color(0xFFDBF2B1), Color.White))
