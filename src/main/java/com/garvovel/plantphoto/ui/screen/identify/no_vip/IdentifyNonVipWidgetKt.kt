/*
 * Draws one white, rounded card with an icon and a bold title side by side, followed by a smaller
 * line of body text. Callers supply only the icon resource id and the title, while layout, colours
 * and the body text are fixed here.
 */
package com.garvovel.plantphoto.ui.screen.identify.no_vip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvovel.plantphoto.ui.theme.color65
import com.garvovel.plantphoto.ui.theme.colorTextBlack

/**
 * painterResource resolves iconRes directly, so it must name an existing image resource.
 */
@Composable
fun NonVipItem(iconRes: Int, title: String) {
    // Background comes before padding, so the white 12dp-rounded fill spans the full width and the
    // 20dp padding only insets the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Top alignment keeps the 24dp icon level with the title's first line when the title
        // wraps.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {

            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = title,
                modifier = Modifier
                    .padding(start = 6.dp),
                color = colorTextBlack,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp
            )
        }

        // This text is a fixed literal that ignores both parameters, so every card shows the same
        // line.
        Text(
            text = "...",
            modifier = Modifier
                .padding(top = 2.dp),
            color = color65,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 20.sp
        )

    }
}
