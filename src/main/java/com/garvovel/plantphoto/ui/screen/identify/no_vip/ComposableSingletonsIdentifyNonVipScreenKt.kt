/*
 * Holds one reusable composable lambda, scoped to RowScope, that draws a bold white label from a
 * string resource followed by a right-arrow image. Because it is a stored value rather than a
 * function, it can be passed directly to any slot that expects RowScope content, such as a
 * button's.
 */
package com.garvovel.plantphoto.ui.screen.identify.no_vip

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvovel.plantphoto.R

/**
 * The lambda is built once, when the object initializes, and every caller shares it. It reads no
 * parameters, so its output depends only on resources and the Row it runs in.
 */
object ComposableSingletonsIdentifyNonVipScreenKt {
    // Button content: label followed by a right arrow icon
    internal val `lambda$1946135826`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.btn_cover_identify_non_vip),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 21.sp
        )
        Image(
            painter = painterResource(id = R.mipmap.ic_arrow_right_white),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 6.dp)
                .size(width = 24.dp, height = 20.dp)
        )
    }
}
