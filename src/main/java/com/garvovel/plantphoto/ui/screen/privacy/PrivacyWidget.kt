/*
 * Lays out one permission row: a 30dp icon at the top left, a bold 16sp heading to its right, and
 * a grey 14sp description under the heading. ConstraintLayout places the three children against
 * each other, while the caller's modifier sizes and positions the whole row.
 */
package com.garvovel.plantphoto.ui.screen.privacy

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.garvovel.plantphoto.ui.theme.Color99
import com.garvovel.plantphoto.ui.theme.ColorTextBlack

@Composable
fun PrivacyPermission(modifier: Modifier, icResId: Int, text1: String, text2: String) {
    ConstraintLayout(
        modifier = modifier
    ) {
        // One reference per child, so constraints can name sibling edges.
        val (image, textRef1, textRef2) = createRefs()
        // A null contentDescription leaves the icon unlabelled for accessibility, so the two texts
        // carry the meaning.
        Image(
            painter = painterResource(id = icResId),
            contentDescription = null,
            modifier = Modifier
                .size(30.dp)
                .constrainAs(image) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
        )

        Text(
            modifier = Modifier.constrainAs(textRef1) {
                top.linkTo(parent.top)
                // The heading has no end constraint, so it keeps its own text width.
                start.linkTo(image.end, 16.dp)
            },
            text = text1,
            color = ColorTextBlack,
            lineHeight = 19.sp,
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold,
        )

        Text(
            modifier = Modifier.constrainAs(textRef2) {
                top.linkTo(textRef1.bottom, margin = 4.dp)
                // Sharing the heading's start keeps both text lines flush, 16dp right of the icon.
                start.linkTo(textRef1.start)
                end.linkTo(parent.end, 12.dp)
                // fillToConstraints stretches the description from the heading's start to 12dp
                // short of the parent's end, so long text wraps there.
                width = Dimension.fillToConstraints
            },
            text = text2,
            color = Color99,
            lineHeight = 16.sp,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
