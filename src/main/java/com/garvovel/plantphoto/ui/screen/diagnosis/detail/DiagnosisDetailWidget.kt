/*
 * Draws cards for a plant diagnosis detail screen: a health score card and two plain text cards
 * that each have an icon header. DiagnosisRepScore reads entity.healthScore once and derives an
 * integer score from it. That score drives a colored oval badge, a verdict string picked by score
 * range, and a gradient progress bar with 0, 5 and 10 marks. The same three colors are shared by
 * the badge blend, the bar gradient and the tick marks. The composables keep no state, so each one
 * redraws purely from its parameters.
 */
package com.garvovel.plantphoto.ui.screen.diagnosis.detail

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.data.entity.IdentifyV2Entity
import com.garvovel.plantphoto.ui.theme.color65
import com.garvovel.plantphoto.ui.theme.colorTextBlack

@Composable
fun DiagnosisRepScore(modifier: Modifier = Modifier, entity: IdentifyV2Entity) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                Color.White,
                RoundedCornerShape(20.dp)
            )
            .padding(
                start = 18.dp,
                top = 30.dp,
                end = 18.dp,
                bottom = 16.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The score arrives as text, so every visual below depends on how this string is parsed.
        val scoreValue = entity.healthScore
        // "?" becomes the sentinel -1, and null or non-numeric text falls back to 8. For example
        // "7" gives 7, "abc" gives 8 and null gives 8.
        val score =
            if (scoreValue == "?") -1 else (scoreValue?.toIntOrNull() ?: 8)
        // Below 6 the color moves from low to mid over 0..5, otherwise from mid to high over 0..10
        val progress = score.toFloat() / (if (score < 6) 5F else 10F)
        // This is the fraction of the bar width that gets filled, so 7 fills 0.7 of it.
        val progressValue = score.toFloat() / 10F
        // These three colors are reused by the badge blend, the gradient stops of the bar and the
        // tick marks, so changing one changes all three places.
        val lowScoreColor = Color(0xFFD52929)
        val midScoreColor = Color(0xFFE5C81D)
        val highScoreColor = Color(0xFF06BA33)
        // Worked cases: score 3 gives progress 0.6, a color 60% of the way from red to yellow.
        // Score 8 gives 0.8 from yellow toward green. Score 6 gives 0.6 from yellow toward green.
        val mixColor = lerp(
            if (score < 6) lowScoreColor else midScoreColor,
            if (score < 6) midScoreColor else highScoreColor, progress
        )
        Row(verticalAlignment = Alignment.Top) {
            Image(
                painter = painterResource(id = R.mipmap.ic_plant_detail_left),
                contentDescription = null,
                modifier = Modifier.size(57.dp, 83.dp)
            )
            Column(
                modifier = Modifier.padding(horizontal = 13.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier.background(Color.Transparent),
                    contentAlignment = Alignment.Center
                ) {
                    // The oval is filled with mixColor. The enclosing Box centers the score text
                    // over it, so the text sits in the middle of the 49 by 33 badge.
                    Canvas(modifier = Modifier.size(49.dp, 33.dp)) {
                        val path = Path().apply {
                            addOval(Rect(0f, 0f, size.width, size.height))
                        }
                        drawPath(
                            path = path,
                            color = mixColor
                        )
                    }
                    // Anything other than "?" shows the parsed number, so a null or unparsable
                    // score is displayed as 8.
                    Text(
                        text = if (scoreValue != "?") score.toString() else "?",
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 21.sp,
                    )
                }

                // This label is the same for every score; only the line below changes with the
                // score.
                Text(
                    text = stringResource(R.string.dis_diag_rep_detail_score_very_health_1),
                    modifier = Modifier.padding(top = 7.dp),
                    color = colorTextBlack,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 14.sp,
                )


                // The score maps to a verdict by range: 0 to 5, 6 to 7, 8 to 9 and exactly 10. The
                // sentinel -1, other negatives and values above 10 all yield 0.
                val resId = when {
                    score in 0..5 -> R.string.dis_diag_rep_detail_score_no_health_2
                    score in 6..7 -> R.string.dis_diag_rep_detail_score_no_very_health_2
                    score in 8..9 -> R.string.dis_diag_rep_detail_score_health_2
                    score == 10 -> R.string.dis_diag_rep_detail_score_very_health_2
                    else -> 0
                }

                // A resId of 0 means no verdict applies, so "-" is shown and stringResource is
                // never called with 0.
                val desc = if (resId != 0)
                    stringResource(resId)
                else
                    "-"

                Text(
                    text = desc,
                    modifier = Modifier.padding(top = 4.dp),
                    color = colorTextBlack,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 19.sp,
                )

            }
            Image(
                painter = painterResource(id = R.mipmap.ic_plant_detail_right),
                contentDescription = null,
                modifier = Modifier
                    .size(
                        57.dp,
                        83.dp
                    )
            )
        }
        //分数
        Box(
            modifier = Modifier
                .padding(top = 18.dp)
                .fillMaxWidth()
                .height(12.dp)
                .background(color = Color(0xFFD8D8D8), shape = RoundedCornerShape(6.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // The canvas fills the 12dp grey track that the Box draws behind it.
            Canvas(modifier = Modifier.fillMaxHeight().fillMaxWidth()) {
                val canvasWidth = size.width
                // A radius of 6dp is half the track height, so the filled part has fully round
                // ends like the grey track.
                val radius: Float = 6.dp.toPx()
                val radiusCorner = CornerRadius(radius, radius)
                val totalWidth = canvasWidth * progressValue
                // The fill rectangle runs from the left edge to totalWidth. On a 300px canvas,
                // score 7 gives a 210px wide rectangle.
                val path = Path().apply {
                    addRoundRect(
                        roundRect = RoundRect(
                            rect = Rect(
                                left = 0f,
                                top = 0f,
                                right = totalWidth,
                                bottom = size.height
                            ),
                            radiusCorner,
                            radiusCorner,
                            radiusCorner,
                            radiusCorner
                        )
                    )
                }
                // The gradient is drawn over the whole canvas and clipped to the fill path. Colors
                // therefore stay tied to positions on the full bar, not on the filled part. Score
                // 5 ends at yellow, and only score 10 reaches the green end.
                clipPath(path, ClipOp.Intersect) {
                    // The stops at 0, 0.5 and 1 line up with the 0, 5 and 10 marks laid out in the
                    // row below.
                    val gradient = Brush.horizontalGradient(
                        colorStops = arrayOf(
                            0f to lowScoreColor,
                            0.5F to midScoreColor,
                            1F to highScoreColor
                        )
                    )
                    drawRoundRect(
                        brush = gradient,
                        cornerRadius = radiusCorner
                    )
                }
            }
        }

        //刻度
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // SpaceBetween places the three marks at the left edge, the center and the right edge,
            // matching the three gradient stops.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Each mark is a thin 2 by 9 dp bar in its stop's color, centered above its label
                // by the column alignment.
                Box(
                    modifier = Modifier
                        .size(2.dp, 9.dp)
                        .background(
                            lowScoreColor, RoundedCornerShape(2.dp)
                        )
                )
                Text(
                    text = "0", color = lowScoreColor, fontSize = 11.sp,
                    fontWeight = FontWeight.Medium, lineHeight = 16.sp
                )
            }

            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Box(
                    modifier = Modifier
                        .size(2.dp, 9.dp)
                        .background(midScoreColor, RoundedCornerShape(2.dp))
                )
                Text(
                    text = "5", color = midScoreColor, fontSize = 11.sp,
                    fontWeight = FontWeight.Medium, lineHeight = 16.sp
                )
            }

            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Box(
                    modifier = Modifier
                        .size(2.dp, 9.dp)
                        .background(highScoreColor, RoundedCornerShape(2.dp))
                )
                Text(
                    text = "10", color = highScoreColor, fontSize = 11.sp,
                    fontWeight = FontWeight.Medium, lineHeight = 16.sp
                )
            }
        }
    }
}

/**
 * Builds a white card with an icon and title row followed by one body paragraph.
 */
@Composable
fun DiagnosisRepNormalText(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    title: String,
    text: String
) {
    // The caller's modifier comes first, so it applies outside the card. Padding comes after
    // background, so the 20dp sits inside the white rounded area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                Color.White,
                RoundedCornerShape(12.dp)
            )
            .padding(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // The icon is decorative with no content description. It is fixed at 24dp, so the
            // image resource is scaled to fit that size.
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            // The title starts 6dp after the icon and aligns with its top edge.
            Text(
                text = title,
                modifier = Modifier.padding(start = 6.dp),
                color = colorTextBlack,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp,
            )
        }

        // The body text is set in color65 at medium weight, which sets it apart from the bold
        // black title.
        Text(
            text = text,
            modifier = Modifier.padding(top = 2.dp),
            color = color65,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 20.sp,
        )
    }
}

/**
 * Builds the same card header as above, followed by two titled sections. There is no modifier
 * parameter, so the card always fills the width and the caller cannot add outer spacing or size.
 */
@Composable
fun DiagnosisRepNormal2Text(
    @DrawableRes icon: Int,
    title: String,
    title1: String,
    title2: String,
    text1: String, text2: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color.White,
                RoundedCornerShape(12.dp)
            )
            .padding(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = title,
                modifier = Modifier.padding(start = 6.dp),
                color = colorTextBlack,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp,
            )
        }

        // The 10dp top padding on each section title separates it from the text above it. Each
        // section's text follows its title directly with no gap.
        Text(
            text = title1,
            modifier = Modifier.padding(top = 10.dp),
            color = colorTextBlack,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 16.sp,
        )

        Text(
            text = text1,
            color = color65,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 16.sp,
        )

        // The second section repeats the layout of the first, with title2 and text2 in place of
        // title1 and text1.
        Text(
            text = title2,
            modifier = Modifier.padding(top = 10.dp),
            color = colorTextBlack,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 16.sp,
        )

        Text(
            text = text2,
            color = color65,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 16.sp,
        )
    }
}
