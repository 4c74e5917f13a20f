/*
 * Compose text widgets for the identify screen. TextItem draws one grey, medium-weight line
 * joining a title and its content. IdentifyText stacks a bold title above semibold content inside
 * a light rounded card that fills the available width.
 */
package com.garvovel.plantphoto.ui.screen.identify

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvovel.plantphoto.ui.theme.Color65
import com.garvovel.plantphoto.ui.theme.ColorF5
import com.garvovel.plantphoto.ui.theme.ColorTextBlack

@Composable
fun TextItem(
    title: String,
    content: String,
) {
    // For example, title "Family" and content "Rosaceae" render as "Family: Rosaceae" on one line.
    Text(
        text = "$title: $content",
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp,
        color = Color65
    )
}

@Composable
fun IdentifyText(
    modifier: Modifier = Modifier,
    title: String,
    content: String,
) {
    // The caller's modifier is applied first. The background comes before the padding, so the
    // rounded fill also covers the 20 dp horizontal and 15 dp vertical inset.
    Column(modifier = modifier
        .background(ColorF5, RoundedCornerShape(12.dp))
        .fillMaxWidth()
        .padding(horizontal = 20.dp, vertical = 15.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = title, fontSize = 18.sp, color = ColorTextBlack, fontWeight = FontWeight.Bold)
        // The 20.sp line height gives wrapped 14.sp content extra room between lines.
        Text(text = content,
            fontSize = 14.sp,
            color = Color65,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 20.sp)
    }
}
