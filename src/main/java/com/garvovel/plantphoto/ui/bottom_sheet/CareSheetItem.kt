/*
 * Draws one expandable row of the care sheets: a grey rounded card whose header shows a title and
 * the current value, with the picker content shown beneath only while expanded. The row keeps no
 * state of its own. The caller owns expanded and decides in toggle what a tap changes.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.theme.colorTextBlack

/** A titled row showing its value; tapping it toggles the picker content below. */
@Composable
fun CareSheetItem(title: String, value: String, expanded: Boolean, toggle: () -> Unit, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth().background(Color(0xFFF5F5F5), RoundedCornerShape(12.dp))) {
        // Only the header row is clickable, so touches on the picker below do not toggle the row.
        Row(Modifier.fillMaxWidth().clickable(onClick = toggle).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), color = colorTextBlack, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            Text(value, color = Color(0xFF2E7D32), fontSize = 14.sp)
            // The arrow turns 90 degrees while the content is shown.
            Image(painterResource(R.mipmap.ic_care_sheet_arrow), null, Modifier.padding(start = 6.dp).size(16.dp).rotate(if (expanded) 90f else 0f))
        }
        // AnimatedVisibility animates the content in and out rather than popping it.
        AnimatedVisibility(expanded) { content() }
    }
}
