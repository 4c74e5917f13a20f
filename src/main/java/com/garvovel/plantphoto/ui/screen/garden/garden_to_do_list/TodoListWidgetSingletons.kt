/*
 * Keeps one shared composable lambda for a button row's content, showing the dis_return string in
 * bold 16sp text.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.garvovel.plantphoto.R

internal val buttonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.dis_return), color = LocalContentColor.current, fontSize = 16.sp, fontWeight = FontWeight.Bold)
}
