/*
 * Draws one bottom navigation item as an icon above a label, and gives each item an equal share of
 * the row's width. The selected flag chooses the icon and colour, and it also blocks clicks, so
 * tapping the active item does nothing.
 */
package com.garvovel.plantphoto.ui.screen.main_feed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvovel.plantphoto.ui.theme.colorNormalGreen

@Composable
fun RowScope.NavItem(
    selected: Boolean,
    selectedIcon: Int,
    unselectedIcon: Int,
    text: String,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .weight(1f)
            .clickable {
                // Keeps a tap on the item that is already selected from calling onClick again.
                if (!selected) {
                    onClick()
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(id = if (selected) selectedIcon else unselectedIcon), contentDescription = null, modifier = Modifier.size(34.dp))
        // A selected label uses the theme green, and any other label a fixed light grey.
        Text(text = text, color = if (selected) colorNormalGreen else Color(0xFFADADAD), fontSize = 12.sp, fontWeight = FontWeight.Medium, lineHeight = 14.sp)
    }
}
