/*
 * Two Compose top bars, each with a back icon at the top start and an optional title centred
 * across the full width. Both draw the title over the same Box as the icon, so horizontal padding
 * is what keeps the text away from the icon. ToolBar adds status-bar insets, a half-transparent
 * rounded backdrop and white text. BackBar has no insets or backdrop and shows dark text on one
 * line.
 */
package com.garvovel.plantphoto.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.theme.colorTextBlack

/**
 * A null title skips the text entirely, while the default empty string still places an empty Text.
 */
@Composable
fun ToolBar(
    title: String? = "",
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {}
) {
    // statusBarsPadding comes first so that the extra 10dp top and 4dp bottom are added below the
    // system status bar.
    Box(
        modifier = modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The alpha byte 0x80 makes the grey backdrop about half transparent; a 20dp corner radius
        // on a 40dp-high box gives fully round ends.
        Image(
            painter = painterResource(R.mipmap.ic_back),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 14.dp)
                .size(width = 44.dp, height = 40.dp)
                .background(Color(0x804B4B4B), RoundedCornerShape(20.dp))
                .clickable {
                    onBackClick()
                }
        )

        title?.let {

        // The title is centred on the whole bar, not on the space beside the icon, so equal
        // padding on both sides keeps it visually centred.
        Text(text = title,
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = 54.dp)
                .align(Alignment.Center)
        )
        }
    }
}
/**
 * BackBar applies no status-bar padding, so the caller must handle insets, and onBackClick has no
 * default.
 */
@Composable
fun BackBar(
    modifier: Modifier = Modifier,
    title: String? = "",
    onBackClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.mipmap.ic_back_black),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 14.dp)
                .size(40.dp)
                .clickable(onClick = onBackClick)
        )

        title?.let {

        // 54dp equals the 14dp start inset plus the 40dp icon, so the single ellipsized line ends
        // before it reaches the icon.
        Text(
            text = title,
            modifier = Modifier
                .padding(horizontal = 54.dp)
                .align(Alignment.Center),
            color = colorTextBlack,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 21.sp,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        }
    }
}
