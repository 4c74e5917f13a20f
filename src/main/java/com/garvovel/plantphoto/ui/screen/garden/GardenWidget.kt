/*
 * Draws one tab of the garden screen's tab row, with an optional count badge. Each tab takes an
 * equal weighted share of the row's width and fills its height. A selected tab gets a dark green
 * diagonal gradient behind rounded corners and white text. Other tabs get a fully transparent
 * gradient and the theme's black text. Taps anywhere in the tab are forwarded to onClick.
 */
package com.garvovel.plantphoto.ui.screen.garden

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvovel.plantphoto.ui.theme.colorTextBlack

@Composable
fun RowScope.GardenTabItem(isSelected: Boolean, text: String, badgeAmount: Int = 0, onClick: () -> Unit) {
    // The badge appears for any nonzero count, including negative ones, and a count of zero hides
    // it entirely.
    BadgedBox(badge = {
        if (badgeAmount != 0) Badge(modifier = Modifier
            .align(Alignment.TopCenter)
            .sizeIn(minWidth = 24.dp, minHeight = 24.dp),
            containerColor = Color(0xFFDF6C60)
        ) {
            // The sizeIn above keeps the badge at least 24dp in each direction, however short the
            // count text is.
            Text(text = badgeAmount.toString(),
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    },
        modifier = Modifier
            .weight(weight = 1F)
            .fillMaxHeight()
            .background(
                brush = Brush.linearGradient(
                    if (isSelected) { listOf(Color(0xFF12493E), Color(0xFF5A7E25)) } else { listOf(Color.Transparent, Color.Transparent) }
                ),
                shape = RoundedCornerShape(12.dp)
            )
            .clickable { onClick() }
    ) {
        // The label is centred in the tab, and its colour switches with selection to contrast with
        // the gradient behind it.
        Text(text = text,
            modifier = Modifier.align(Alignment.Center),
            color = if (isSelected) Color.White else colorTextBlack,
            fontSize = 13.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }

}
