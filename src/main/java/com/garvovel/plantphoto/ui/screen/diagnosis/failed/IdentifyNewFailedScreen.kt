/*
 * Shows the screen reached after an identification fails. It reads the pending identification
 * entity from the shared app view model and shows that entity's first photo over a loading image.
 * Below that it explains the failure and gives three illustrated capture tips. A reshoot button is
 * pinned under the scrolling content, and a back button sits in the top-start corner. The reshoot
 * button builds the camera route from the entity's type. DiagnosisFailedTipItem draws each
 * numbered tip.
 */
package com.garvovel.plantphoto.ui.screen.diagnosis.failed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.garvovel.plantphoto.app.appViewModel
import com.garvovel.plantphoto.route.Screen
import com.garvovel.plantphoto.ui.theme.brushBG
import com.garvovel.plantphoto.ui.theme.colorTextBlack
import com.garvovel.plantphoto.ui.widget.ColorButtonWithImg

@Composable
fun IdentifyNewFailedScreen(
    onNavigateUp: () -> Unit,
    onNavigate: (String) -> Unit
) {
    // The entity is nullable, so every use below handles a missing entity: the photo falls back to
    // an empty model and the reshoot route falls back to a default type.
    val needIdentifyEntity = appViewModel.uiState.value.needIdentifyEntity

    // A Box stacks its children, so the back Image declared last is drawn above the Column in the
    // top-start corner. safeDrawingPadding comes before the fixed padding, so the 16/8/34 dp
    // insets are added inside the system-bar insets.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(brushBG)
            .safeDrawingPadding()
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 34.dp)
    ) {
        // SpaceBetween plus the weighted inner Column keep the reshoot button at the bottom
        // whatever the text length.
        Column(
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives the scrolling area all the height left after the 50 dp button. The
            // padding comes before verticalScroll, so the 27/22 dp margins stay fixed while the
            // content inside scrolls.
            Column(
                modifier = Modifier
                    .padding(top = 27.dp, bottom = 22.dp)
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth()
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 81.4 dp photo is centred on the 102 dp loading image, so about 10 dp of the
                // loading image shows on each side as a ring around it.
                Box {
                    // loading
                    Image(
                        modifier = Modifier
                            .size(102.dp),
                        painter = painterResource(id = R.mipmap.ol_loading),
                        contentDescription = null,
                    )

                    // First image URL, otherwise first local image URI, otherwise empty
                    val photoUri = if (needIdentifyEntity?.imgUrlList == null
                        || needIdentifyEntity.imgUrlList.isEmpty()
                    ) {
                        // Remote URLs win over local URIs. For example, if imgUrlList is empty and
                        // imgUriList is ["a", "b"], the photo model is "a". If the entity is null
                        // or both lists are null or empty, the model is "".
                        if (needIdentifyEntity?.imgUriList == null
                            || needIdentifyEntity.imgUriList.isEmpty()
                        ) {
                            ""
                        } else {
                            needIdentifyEntity.imgUriList[0]
                        }
                    } else {
                        needIdentifyEntity.imgUrlList[0]
                    }
                    AsyncImage(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(81.4.dp),
                        model = photoUri,
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                }

                Text(
                    text = stringResource(id = R.string.dis_camera_failed_1),
                    modifier = Modifier.padding(top = 29.dp),
                    color = colorTextBlack,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp
                )
                Text(
                    text = stringResource(id = R.string.dis_camera_failed_2),
                    modifier = Modifier.padding(top = 10.dp),
                    color = colorTextBlack,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 19.sp
                )

                // The background and the border share the same 16 dp shape so they line up. The
                // padding is applied after both, so the tip text is inset inside the bordered
                // card.
                Column(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth()
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .border(
                            width = 1.dp,
                            color = Color(0xFFC4D9CD),
                            shape = RoundedCornerShape(16.dp)
                        )
                        .padding(start = 30.dp, end = 30.dp, top = 20.dp, bottom = 5.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.dis_camera_failed_3),
                        modifier = Modifier.padding(bottom = 12.dp),
                        color = colorTextBlack,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 21.sp
                    )
                    // Each tip receives its badge label as a literal string, not a computed index,
                    // so reordering the calls needs the labels changed too.
                    DiagnosisFailedTipItem(
                        "1",
                        stringResource(id = R.string.dis_camera_failed_tip_1),
                        resId = R.mipmap.ic_camera_failed_tip_1
                    )
                    DiagnosisFailedTipItem(
                        "2",
                        stringResource(id = R.string.dis_camera_failed_tip_2),
                        resId = R.mipmap.ic_camera_failed_tip_2
                    )
                    DiagnosisFailedTipItem(
                        "3",
                        stringResource(id = R.string.dis_camera_failed_tip_3),
                        resId = R.mipmap.ic_camera_failed_tip_3
                    )
                }
            }

            // The route is the camera route plus "/" plus the entity's type. For example, a null
            // entity gives CameraScreen.route + "/PLANT_IDENTIFICATION". This default also applies
            // when the entity exists but its type is null.
            ColorButtonWithImg(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                text = stringResource(id = R.string.reshoot),
                imgResId = R.mipmap.ic_camera_failed_reshoot,
                onClick = {
                    onNavigate(
                        Screen.CameraScreen.route
                                + "/" + (needIdentifyEntity?.type ?: "PLANT_IDENTIFICATION")
                    )
                }
            )
        }

        // A 40 dp tap target that calls onNavigateUp. Because it is drawn over the column's top
        // padding, it does not cover the photo, which begins 27 dp lower.
        Image(
            modifier = Modifier
                .size(40.dp)
                .clickable(onClick = onNavigateUp),
            painter = painterResource(id = R.mipmap.ic_back_black),
            contentDescription = null
        )
    }
}

/**
 * Draws one tip: a small badge holding text1, the tip text2 beside it, and the drawable resId
 * scaled across the full width below. The 20 dp bottom padding spaces consecutive tips, and the
 * card's 5 dp bottom padding adds to it after the last one.
 */
@Composable
fun DiagnosisFailedTipItem(
    text1: String,
    text2: String,
    resId: Int,
) {
    Column(
        modifier = Modifier.padding(bottom = 20.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A fixed 20 dp rounded square, so the badge stays the same size for any one-character
            // label. Longer labels may not fit.
            Box(
                modifier = Modifier
                    .padding(end = 6.dp)
                    .size(20.dp)
                    .background(Color(0xFFD4E5DE), RoundedCornerShape(5.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = text1,
                    color = colorTextBlack,
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
            }
            // Top alignment in the Row keeps the badge level with the first line when the tip text
            // wraps onto several lines.
            Text(
                text = text2,
                color = colorTextBlack,
                fontSize = 16.sp,
                lineHeight = 19.sp
            )
        }

        // FillWidth scales the illustration to the card's inner width while keeping its aspect
        // ratio, so its height follows from the image's proportions.
        Image(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
            painter = painterResource(id = resId),
            contentDescription = null
        )
    }
}
