/*
 * Two stateless Compose cards that take drawable resource ids, text and colours from the caller
 * and report taps only through onClick. The wide card lays out a left column, holding an icon, a
 * bold title and a secondary line, beside a large picture on the right. The compact tile centres
 * an image in a tinted rounded box above a one-line label. Neither keeps selection or colour
 * state: all of it comes in as parameters on every recomposition.
 */
package com.garvovel.plantphoto.ui.screen.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvovel.plantphoto.ui.theme.color65
import com.garvovel.plantphoto.ui.theme.colorTextBlack

@Composable
fun HomeItemBig(
    modifier: Modifier = Modifier,
    image1: Int,
    image2: Int,
    text1: String,
    text2: String,
    backgroundColor: Color,
    borderColor: Color,
    onClick: () -> Unit
) {
    // The same radius shapes both the fill and the border, so the outline traces the filled
    // corners; changing only one would let them drift apart.
    val radius = 20.dp

    // The caller's modifier comes first in the chain, so any padding it adds lies outside the
    // fixed 170 dp height, the rounded fill and the click area. SpaceBetween pins the text column
    // to the left edge and the picture to the right.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(170.dp)
            .background(backgroundColor, RoundedCornerShape(radius))
            .border(1.dp, borderColor, RoundedCornerShape(radius))
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.padding(start = 30.dp, top = 23.dp, end = 10.dp, bottom = 23.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(id = image1),
                contentDescription = null,
                modifier = Modifier.size(50.dp)
            )
            Text(
                text = text1,
                modifier = Modifier.padding(top = 10.dp),
                color = colorTextBlack,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 19.sp
            )
            Text(
                text = text2,
                modifier = Modifier.padding(top = 8.dp),
                color = color65,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 15.sp
            )
        }
        // The picture is 154 dp with 8 dp above and below, which adds up to the full 170 dp row
        // height. CenterVertically overrides the row's Top alignment for this child only.
        Image(
            painter = painterResource(id = image2),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 8.dp)
                .align(Alignment.CenterVertically)
                .size(154.dp)
        )
    }
}

@Composable
fun HomeItemSmall(
    image: Int,
    text1: String,
    color: Color,
    imageSize: Float = 60f,
    selected: Boolean = false,
    onClick: () -> Unit
) {

    // A selected tile is pushed down 5 dp rather than recoloured, while the default false adds
    // nothing. The padding comes before clickable, so that 5 dp gap does not respond to taps.
    Column(
        modifier = Modifier
            .padding(top = if (selected) 5.dp else 0.dp)
            .fillMaxWidth()
            .clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Box(
            modifier = Modifier
                .padding(bottom = 5.dp)
                .fillMaxWidth()
                .height(80.dp)
                .background(color, RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // imageSize is a plain Float turned into dp: the default 60f leaves 10 dp above and
            // below inside the 80 dp box. Larger values are capped by the box's height constraint.
            Image(
                painter = painterResource(id = image),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(imageSize.dp)
            )
        }
        // The label is held to one ellipsized line, so a long name cannot grow one tile taller
        // than the others.
        Text(
            text = text1,
            modifier = Modifier.padding(),
            color = colorTextBlack,
            fontSize = 14.sp,
            fontWeight = FontWeight.ExtraBold,
            lineHeight = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
