/*
 * Defines two identical composable lambdas, each drawing a 30dp white circle: the 30dp corner
 * radius is more than half the 30dp side, so the rounded corners meet and the box renders as a
 * circle.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail.care_info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal val whiteCircle: @Composable () -> Unit = { 
  Box(modifier = Modifier.size(30.dp).background(Color.White, RoundedCornerShape(30.dp)))
}
internal val whiteCircleSecondary: @Composable () -> Unit = { 
  Box(modifier = Modifier.size(30.dp).background(Color.White, RoundedCornerShape(30.dp)))
}
