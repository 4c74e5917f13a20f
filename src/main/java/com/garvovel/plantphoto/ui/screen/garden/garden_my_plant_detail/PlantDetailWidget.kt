/*
 * Draws one tab in a row of tabs: weight(1f) gives every tab an equal share of the row, the label
 * stays on one line with an ellipsis, and taps go to onClick. The caller owns selection and passes
 * it as isSelected, which switches the text from grey to green.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 标签页切换
 */
@Composable
fun RowScope.PlantDetailTabItem(
    isSelected: Boolean,
    text: String,
    onClick: () -> Unit
) {
    // Clickable covers the whole 40dp box, so a tap anywhere on the tab counts.
    Box(
        modifier = Modifier
            .weight(1f)
            .height(40.dp)
            .clickable { onClick() }
    ) {
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.Center),
            color = if (isSelected) Color(0xFF16AC6D) else Color(0xFFD0D0D2),
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Only the selected tab gets a 1dp full-width underline, pinned to the box's bottom edge.
        if (isSelected) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(0xFF16AC6D))
                    .align(Alignment.BottomCenter)
            )
        }
    }
}
