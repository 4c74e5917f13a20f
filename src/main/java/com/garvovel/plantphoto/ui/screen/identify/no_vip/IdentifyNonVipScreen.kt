/*
 * Renders a locked version of the diagnosis report for users without a subscription, and offers a
 * button that opens the VIP purchase screen. The report part uses a placeholder entity whose
 * health score is "?" and shows section headings with no content beneath them. The composable
 * emits two sibling root layouts, a Box and a Column, with no wrapper of its own. The Column draws
 * over the Box only if the caller's container stacks its children, as a Box does. The back bar
 * calls onNavigateUp. The purchase button records an analytics source and then calls onNavigate
 * with a VIP route.
 */
package com.garvovel.plantphoto.ui.screen.identify.no_vip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.common.AppConstants
import com.garvovel.plantphoto.data.entity.IdentifyV2Entity
import com.garvovel.plantphoto.route.Screen
import com.garvovel.plantphoto.ui.screen.diagnosis.detail.DiagnosisRepScore
import com.garvovel.plantphoto.ui.theme.color65
import com.garvovel.plantphoto.ui.widget.BackBar
import com.garvovel.plantphoto.ui.widget.ColorButtonWithImg
import com.garvovel.plantphoto.ui.widget.RateView

/**
 * onNavigate receives a full route string, including any query part, and onNavigateUp is wired
 * only to the back bar; neither is called during composition.
 */
@Composable
fun IdentifyNonVipScreen(
    onNavigate: (String) -> Unit,
    onNavigateUp: () -> Unit
) {

    // A new placeholder entity is built on every recomposition. Only healthScore is set, so any
    // other constructor parameters keep the defaults from IdentifyV2Entity's declaration.
    val item = IdentifyV2Entity(
        healthScore = "?",
    )

    // The Box has no size modifier of its own, so it takes its size from the fillMaxSize Column
    // inside it; the light green background fills that area.
    Box(
        modifier = Modifier.background(
            color = Color(0xFFE7EEEB)
        )
    ) {
        // This is the first child of the Box, so the Column declared after it is drawn on top.
        // FillWidth scales the image to the full width and keeps its aspect ratio, which sets its
        // height.
        Image(
            painter = painterResource(R.mipmap.bg_diag_rep_detail_top),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BackBar(
                modifier = Modifier.padding(top = 8.dp),
                title = stringResource(R.string.tl_diag_rep_detail),
                onBackClick = onNavigateUp
            )

            // weight(1f) gives this Column all the height left after the back bar and the bottom
            // button box, which keeps that box pinned to the bottom edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .navigationBarsPadding()
                    .padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // Modifier order matters here: the 20dp top padding sits outside the clip, and
                // clip runs before size, so only the 80dp square is rounded; a 40dp radius on 80dp
                // makes it a circle.
                AsyncImage(
                    model = "",
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .clip(RoundedCornerShape(40.dp))
                        .size(80.dp)
                )

                // The placeholder entity is passed in, so the score widget receives "?" rather
                // than a computed score.
                DiagnosisRepScore(
                    modifier = Modifier.padding(top = 10.dp),
                    entity = item
                )

                // These four section rows pass only an icon and a title; no report text is
                // supplied to NonVipItem.
                NonVipItem(
                    iconRes = R.mipmap.ic_diag_rep_detail_sum,
                    title = stringResource(R.string.dis_diag_rep_detail_sum),
                )

                NonVipItem(
                    iconRes = R.mipmap.ic_diag_rep_detail_symptoms,
                    title = stringResource(R.string.dis_diag_rep_detail_symptoms),
                )

                NonVipItem(
                    iconRes = R.mipmap.ic_diag_rep_detail_plant_env,
                    title = stringResource(R.string.dis_diag_rep_detail_plant_env),
                )

                NonVipItem(
                    iconRes = R.mipmap.ic_diag_rep_detail_care,
                    title = stringResource(R.string.dis_diag_rep_detail_care),
                )

                // The background is applied before the padding, so the 12dp padding falls inside
                // the white rounded card rather than around it.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(12.dp)
                        )
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(R.mipmap.ic_diag_rep_detial_1),
                        contentDescription = null,
                        modifier = Modifier.size(50.dp)
                    )

                    Text(
                        text = stringResource(R.string.dis_diag_rep_detail_1),
                        modifier = Modifier.padding(start = 8.dp),
                        color = color65,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        lineHeight = 16.sp
                    )
                }

                RateView(
                    Modifier.padding(top = 10.dp),
                    "",
                    "",
                    ""
                )

            }

            // The white background comes before both paddings, so it also covers the 34dp bottom
            // padding and the navigation bar inset added after it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        color = Color.White
                    )
                    .padding(start = 12.dp, end = 12.dp, top = 10.dp, bottom = 34.dp)
                    .navigationBarsPadding()
            ) {
                ColorButtonWithImg(
                    modifier = Modifier
                        .height(50.dp)
                        .fillMaxWidth(),
                    text = stringResource(R.string.btn_related_to_my_plants),
                    imgResId = R.mipmap.ic_btn_association,
                    onClick = {

                    }
                )
            }

        }

    }

    // The gradient runs from transparent at the top to a nearly opaque dark colour at the bottom.
    // Arrangement.Bottom packs the logo, title, message and button against the lower edge, where
    // the gradient is darkest.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color.Transparent,
                        Color(0xE60C0F0E)
                    )
                )
            )
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Image(
            painter = painterResource(R.mipmap.ic_logo),
            contentDescription = null,
            modifier = Modifier.size(80.dp)
        )

        Row(
            modifier = Modifier.padding(top = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.app_name),
                color = Color.White,
                fontSize = 28.sp,
                fontWeight = FontWeight.W700,
                lineHeight = 34.sp
            )
            // The 8dp start padding comes before the background, so the gap stays uncoloured. The
            // 11dp by 4dp padding comes after it, so the gradient badge extends that far around
            // the text.
            Text(
                text = stringResource(R.string.pro),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color(0xFFEA4F46),
                                Color(0xFFEF984F)
                            )
                        ),
                        shape = RoundedCornerShape(6.dp)
                    )
                    .padding(horizontal = 11.dp, vertical = 4.dp),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.W800,
                lineHeight = 16.sp
            )
        }

        Text(
            text = stringResource(R.string.dis_cover_identify_non_vip_1),
            modifier = Modifier.padding(top = 12.dp),
            color = Color.White,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 19.sp
        )

        // remember keyed on onNavigate keeps the same click lambda across recompositions and
        // rebuilds it only when a different onNavigate is passed in.
        val toVip = remember(onNavigate) {
            {
                // The analytics source value is assigned before onNavigate is called, so the
                // global is already set by the time the navigation callback runs.
                AppConstants.analyticsVipFromValue = "zhenduan"
                // The flag travels as a query argument on the VIP route, so it is matched by its
                // key name.
                onNavigate(
                    "${Screen.VipScreen.route}?IS_NEED_IDENTIFY_AFTER_BUY_SUCCESS=true"
                )
            }
        }

        // border comes after height, so it outlines the full 62dp button. A 36dp corner radius is
        // larger than half of 62dp, so the corners are scaled down to fit and the outline ends are
        // fully round.
        Button(
            onClick = toVip,
            modifier = Modifier
                .padding(top = 29.dp, bottom = 42.dp)
                .fillMaxWidth()
                .height(62.dp)
                .border(
                    width = 2.dp,
                    brush = Brush.horizontalGradient(
                        listOf(
                            Color(0xFFFEF184),
                            Color(0xFF84FC4D)
                        )
                    ),
                    shape = RoundedCornerShape(36.dp)
                ),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF1E211F),
                contentColor = Color.White
            ),
            content = ComposableSingletonsIdentifyNonVipScreenKt.`lambda$1946135826`
        )

    }

}
