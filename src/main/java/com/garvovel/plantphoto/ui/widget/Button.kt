/*
 * Three rounded Material 3 buttons share one parameter set: a label, corner radius, enabled flag,
 * inner padding, font settings and click callback. ColorButton and ColorButtonWithImg draw a
 * linear gradient behind their content, and ColorNormalButton uses a flat container colour. Each
 * builds a RoundedCornerShape from the radius and hands it to Button. The label reads
 * LocalContentColor, so it takes whatever content colour the Button provides.
 */
package com.garvovel.plantphoto.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvovel.plantphoto.ui.theme.colorMain
import com.garvovel.plantphoto.ui.theme.colorNormalGreen

@Composable
fun ColorButton(
    modifier: Modifier,
    text: String,
    radius: Dp = 25.dp,
    isEnabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    fontWeight: FontWeight = FontWeight.ExtraBold,
    fontSize: TextUnit = 16.sp,
    lineHeight: TextUnit = 19.sp,
    onClick: () -> Unit
) {
    // A radius of at least half the button height, such as the default 25.dp on a 50.dp-tall
    // button, gives fully rounded ends.
    val shape = androidx.compose.foundation.shape.RoundedCornerShape(radius)
    // White is set for both states, so the label stays white when disabled and only the gradient
    // behind it changes.
    val colors = ButtonDefaults.buttonColors(
        contentColor = Color.White,
        disabledContentColor = Color.White
    )
    // The Button's own padding is zero so the gradient Box reaches every edge; the caller's
    // contentPadding is applied inside the Box instead.
    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = isEnabled,
        shape = shape,
        colors = colors,
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp)
    ) {
        // Because background comes before padding in the modifier chain, the gradient also covers
        // the padded area around the text.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    // Translucent gradient when the button is disabled
                    brush = Brush.linearGradient(
                        colors = listOf(
                            if (isEnabled) colorMain else Color(0x8012493E),
                            Color(if (isEnabled) 0xFF5A7E25 else 0x805A7E25)
                        )
                    )
                ).padding(contentPadding),
            contentAlignment = Alignment.Center
        ) {
            // LocalContentColor resolves to the white set in colors, in both states.
            androidx.compose.material3.Text(
                text = text,
                color = LocalContentColor.current,
                fontSize = fontSize,
                fontWeight = fontWeight,
                lineHeight = lineHeight
            )
        }
    }
}

@Composable
fun ColorNormalButton(
    modifier: Modifier,
    text: String,
    radius: Dp = 25.dp,
    isEnabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    fontWeight: FontWeight = FontWeight.ExtraBold,
    fontSize: TextUnit = 16.sp,
    lineHeight: TextUnit = 19.sp,
    onClick: () -> Unit
) {
    // Unlike ColorButton, the disabled look here comes from the Material defaults, because only
    // the enabled container and content colours are overridden.
    val shape = androidx.compose.foundation.shape.RoundedCornerShape(radius)
    val colors = ButtonDefaults.buttonColors(
        containerColor = colorNormalGreen,
        contentColor = Color.White
    )
    // contentPadding goes straight to Button, since a flat container needs no inner Box to fill.
    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = isEnabled,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding
    ) {
        androidx.compose.material3.Text(
            text = text,
            color = LocalContentColor.current,
            fontSize = fontSize,
            fontWeight = fontWeight,
            lineHeight = lineHeight
        )
    }
}

@Composable
fun ColorButtonWithImg(
    modifier: Modifier,
    text: String,
    radius: Dp = 25.dp,
    isEnabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    fontWeight: FontWeight = FontWeight.Bold,
    fontSize: TextUnit = 16.sp,
    lineHeight: TextUnit = 19.sp,
    imgResId: Int,
    imgSize: Dp = 22.dp,
    onClick: () -> Unit
) {
    // No colors argument is passed, so the default container colour shows in any contentPadding
    // margin around the gradient Row.
    val shape = androidx.compose.foundation.shape.RoundedCornerShape(radius)
    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = isEnabled,
        shape = shape,
        contentPadding = contentPadding
    ) {
        // The gradient stays the same when isEnabled is false, because this Row ignores the flag.
        Row(
            modifier = Modifier
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            colorMain,
                            Color(0xFF5A7E25)
                        )
                    )
                )
                .fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription makes accessibility services skip the icon, so the label
            // alone describes the button.
            androidx.compose.foundation.Image(
                painter = androidx.compose.ui.res.painterResource(imgResId),
                contentDescription = null,
                modifier = Modifier.size(imgSize)
            )
            androidx.compose.material3.Text(
                text = text,
                color = LocalContentColor.current,
                fontSize = fontSize,
                fontWeight = fontWeight,
                lineHeight = lineHeight
            )
        }
    }
}
