/*
 * Draws one tappable row for the mine screen, with a 40dp icon, a bold label and a fixed trailing
 * arrow on a light rounded background. The caller supplies the icon, text and click action, and
 * the row holds no state of its own.
 */
package com.garvovel.plantphoto.ui.screen.mine

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.theme.ColorF5
import com.garvovel.plantphoto.ui.theme.ColorTextBlack

@Composable
fun MineItem(
    @DrawableRes iconId: Int,
    text: String,
    onClick: () -> Unit
) {
    // Background comes before padding so the rounded fill spans the whole 60dp row, while
    // clickable comes after padding so taps cover only the area inside the 20dp side insets.
    Row(
        modifier = Modifier
            .background(
                color = ColorF5,
                shape = RoundedCornerShape(14.dp)
            )
            .height(60.dp)
            .padding(start = 20.dp, end = 20.dp)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = iconId),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
        )
        // Weight 1f gives the label the width left after both icons, which keeps the arrow at the
        // row's end.
        Text(
            modifier = Modifier
                .padding(start = 10.dp)
                .weight(1f),
            color = ColorTextBlack,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            text = text
        )

        Image(
            painter = painterResource(id = R.mipmap.ic_mine_arrow),
            contentDescription = null,
            modifier = Modifier
                .size(26.dp)
        )
    }
}
