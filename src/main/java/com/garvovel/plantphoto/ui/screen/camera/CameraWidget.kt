/*
 * Draws one tappable camera-control icon, picking its image by selection state and its opacity by
 * a dim flag.
 */
package com.garvovel.plantphoto.ui.screen.camera

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * selected only chooses which drawable is painted; dimmed only lowers alpha to 0.2, so a dimmed
 * item still fires onClick when tapped.
 */
@Composable
fun CameraItem(
    selected: Boolean,
    @DrawableRes selectedIcon: Int,
    @DrawableRes unselectedIcon: Int,
    dimmed: Boolean = false,
    onClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {
        // The 50.dp size is also the click target, and the null contentDescription gives
        // accessibility services no label.
        Image(
            painter = painterResource(
                id = if (selected) selectedIcon
                else unselectedIcon
            ),
            contentDescription = null,
            modifier = Modifier
                .size(50.dp)
                .clickable { onClick() },
            alpha = if (dimmed) 0.2f
            else 1f)
    }
}
