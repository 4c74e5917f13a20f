/*
 * Renders a plant identification result from an IdentifyV2Entity as one scrolling column of cards.
 * IdentifyDetailPlantColumn fixes the section order and passes the same entity and isPreview flag
 * to each section composable. The sections share no other state. With isPreview true, the header,
 * health report, photometer, expert and rating entries are dropped and every card uses a white
 * background instead of colorF5; the premium banner and all data cards still show. The only way
 * out of the screen is the onNavigate callback, which receives route strings from Screen.
 */
package com.garvovel.plantphoto.ui.screen.identify.plant

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.elnorio.baseinfo.base.ApiConfig
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.common.AppConstants
import com.garvovel.plantphoto.data.entity.IdentifyV2Entity
import com.garvovel.plantphoto.data.room.local_history.LocalHistoryEntity
import com.garvovel.plantphoto.route.Screen
import com.garvovel.plantphoto.ui.theme.color65
import com.garvovel.plantphoto.ui.theme.colorF5
import com.garvovel.plantphoto.ui.theme.colorNormalGreen
import com.garvovel.plantphoto.ui.theme.colorTextBlack
import com.garvovel.plantphoto.ui.widget.HealthReportView
import com.garvovel.plantphoto.ui.widget.PhotometerView
import com.garvovel.plantphoto.ui.widget.PlantExpertView
import com.garvovel.plantphoto.ui.widget.RateView
import com.garvovel.plantphoto.ui.widget.VipUnlockPremium

/**
 * Screen body for one identification result. A null entity emits nothing, not even the empty
 * scroll container, so callers get a blank area rather than an error.
 */
@Composable
fun IdentifyDetailPlantColumn(
    modifier: Modifier = Modifier,
    entity: IdentifyV2Entity?,
    onNavigate: (route: String) -> Unit = {},
    isPreview: Boolean = false,
) {
    // The lambda parameter shadows the nullable argument, so every section below receives a
    // non-null IdentifyV2Entity and only individual fields need null handling.
    entity?.let { entity ->
        Column(
            modifier = modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 12.dp, vertical = 20.dp)
        ) {
            // header
            if (!isPreview) {
                // The Box is as tall as the photo plus its 45dp bottom padding. The 90dp thumbnail
                // frame is aligned to the bottom centre, so 45dp of it sits in that gap and 45dp
                // overlaps the photo, straddling the photo's lower edge.
                Box(
                    modifier = Modifier
                ) {
                    // Padding comes before clip, so the rounded corners apply to the photo only
                    // and not to the 45dp gap. The aspect ratio makes height = width × 275 / 351,
                    // so a 351dp-wide screen gives a 275dp photo, cropped to fill.
                    AsyncImage(
                        model = entity.originalImage,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(bottom = 45.dp)
                            .clip(RoundedCornerShape(20.dp))
                            .fillMaxWidth()
                            .aspectRatio(351 / 275f),
                        contentScale = ContentScale.Crop,
                    )
                    // A white 90dp rounded square behind an 80dp thumbnail leaves a 5dp white rim
                    // on each side ((90 − 80) / 2).
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .size(90.dp)
                            .clip(RoundedCornerShape(25.dp))
                            .background(Color.White),
                    ) {
                        // The same placeholder drawable is used while loading and on failure, so
                        // the frame always shows an image even when imageUrl is null or
                        // unreachable.
                        AsyncImage(
                            model = entity.imageUrl,
                            contentDescription = "",
                            modifier = Modifier
                                .clip(RoundedCornerShape(20.dp))
                                .background(Color(0xFFD8D8D8))
                                .align(Alignment.Center)
                                .size(80.dp),
                            placeholder = painterResource(R.mipmap.ic_plant_detail_small_ph),
                            error = painterResource(R.mipmap.ic_plant_detail_small_ph),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                // A null plantName becomes an empty string; the Text is still emitted and stays
                // centred under the thumbnail.
                Text(
                    text = entity.plantName ?: "",
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    color = colorTextBlack,
                    fontSize = 18.sp,
                    lineHeight = 21.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            // Shown in both modes. The first padding is a gap outside the card, and the padding
            // after background is the inner margin, so swapping their order would move the grey or
            // white fill.
            Text(
                text = entity.basicInfo ?: "",
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .background(if (isPreview) {Color.White} else {colorF5}, RoundedCornerShape(12.dp))
                    .padding(20.dp),
                color = color65,
                fontSize = 16.sp,
                lineHeight = 22.sp,
                fontWeight = FontWeight.Medium,
            )

            // Health report entry, only outside preview.
            if (!isPreview) {
                // The entity passed here is built in place rather than loaded. It has the fixed id
                // -1, the type "HEALTH_DIAGNOSIS", the current account's dataid and the current
                // time. It is rebuilt on every recomposition, so timeMillis changes each time.
                HealthReportView(
                    modifier = Modifier
                        .padding(top = 25.dp),
                    onNavigate = onNavigate,
                    entity = LocalHistoryEntity(
                        id = -1,
                        dataId = ApiConfig.getInstance().accountInfo.dataid,
                        type = "HEALTH_DIAGNOSIS",
                        imgUrlList = entity.originalImage.takeIf { !it.isNullOrEmpty() }?.let { listOf(it) } ?: emptyList(),
                        timeMillis = System.currentTimeMillis()
                    )
                )
            }

            // Basic information card: toxicity, pets, distribution and type.
            BasicInfoColumn(entity, isPreview)

            // The lambda is remembered with onNavigate as its key, so VipUnlockPremium gets the
            // same instance across recompositions until the callback changes. The analytics source
            // is set before the navigation call is made.
            val onVip = remember(onNavigate) {
                {
                    AppConstants.setAnalyticsVipFromValue("zhiwu")
                    onNavigate(Screen.VipScreen.route)
                }
            }
            // Unlike the other entry widgets, the premium banner is not guarded by isPreview and
            // appears in both modes.
            VipUnlockPremium(
                modifier = Modifier
                    .padding(top = 10.dp),
                onClick = onVip,
            )

            // Feature card: height, width, planting time and type.
            FeatureInfoColumn(entity, isPreview)

            // Care difficulty summary with the star rating, followed by the care text items.
            MaintenanceColumn(entity, isPreview)

            // Environment card: temperature, hardiness, light, soil and location.
            MaintenanceGuideColumn(entity, isPreview)

            if (!isPreview) {
                // Remembered inside the isPreview check, so the lambda only exists in composition
                // while the photometer entry is shown.
                val onPhotometer = remember(onNavigate) {
                    {
                        //photometer
                        onNavigate(Screen.PhotometerScreen.route)
                    }
                }
                // Always drawn unhighlighted here.
                PhotometerView(
                    modifier = Modifier
                        .padding(top = 10.dp),
                    highlighted = false,
                    onClick = onPhotometer
                )
            }

            // Uses and symbolism card, shown in both modes.
            PlantScienceColumn(entity, isPreview)

            if (!isPreview) {
                // Remembered on onNavigate like the other callbacks, so PlantExpertView's click
                // lambda stays stable.
                val onQuestion = remember(onNavigate) {
                    {
                        onNavigate(Screen.QuestionDetailScreen.route)
                    }
                }
                PlantExpertView(
                    Modifier
                        .padding(top = 10.dp),
                    onQuestion
                )
            }

            if (!isPreview) {
                // ColumnScope.align centres the rating widget. Null evaluation and identifyId are
                // passed as empty strings, along with the fixed type "PLANT_IDENTIFICATION".
                RateView(
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 20.dp),
                    entity.evaluation ?: "",
                    entity.identifyId ?: "",
                    "PLANT_IDENTIFICATION",
                )
            }
        }
    }
}

/**
 * A bold section title above a rounded card of icon rows. The two toxicity rows pass
 * colorNormalGreen for their values; the other two keep the default color65.
 */
@Composable
fun BasicInfoColumn(
    entity: IdentifyV2Entity,
    isPreview: Boolean = false
) {
    Column(
        modifier = Modifier
            .padding(top = 20.dp),
    ){
        Text(
            text = stringResource(R.string.tl_plant_detail_basic_information),
            modifier = Modifier
                .padding(start = 8.dp),
            color = colorTextBlack,
            fontSize = 16.sp,
            lineHeight = 19.sp,
            fontWeight = FontWeight.Bold,
        )
        // 7dp below the title, full width, white or colorF5 depending on isPreview, 20dp inner
        // padding and 18dp between rows. FeatureInfoColumn repeats this layout.
        Column(
            modifier = Modifier
                .padding(top = 7.dp)
                .fillMaxWidth()
                .background(if (isPreview) {Color.White} else {colorF5}, RoundedCornerShape(12.dp))
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp)
        ) {
            // Toxicity to humans, value in green.
            BasicInfoOrFeatureColumnItem(
                iconRes = R.mipmap.ic_plant_detail_toxicity,
                title = stringResource(R.string.dis_plant_detail_toxicity),
                text = entity.toxicityToHumans ?: "",
                color = colorNormalGreen
            )
            // Toxicity to pets, value in green.
            BasicInfoOrFeatureColumnItem(
                iconRes = R.mipmap.ic_plant_detail_pets,
                title = stringResource(R.string.dis_plant_detail_pets),
                text = entity.toxicityToPets ?: "",
                color = colorNormalGreen
            )
            BasicInfoOrFeatureColumnItem(
                iconRes = R.mipmap.ic_plant_detail_countries,
                title = stringResource(R.string.dis_plant_detail_countries),
                text = entity.distributionCountries ?: "",
            )
            BasicInfoOrFeatureColumnItem(
                iconRes = R.mipmap.ic_plant_detail_type,
                title = stringResource(R.string.dis_plant_detail_type),
                text = entity.plantType ?: "",
            )
        }
    }
}

/**
 * Same title-and-card layout as BasicInfoColumn, with size and timing values. plantType appears
 * here as well, so the type is shown in both cards.
 */
@Composable
fun FeatureInfoColumn(
    entity: IdentifyV2Entity,
    isPreview: Boolean = false
) {
    Column(
        modifier = Modifier
            .padding(top = 20.dp),
    ){
        Text(
            text = stringResource(R.string.tl_plant_detail_feature),
            modifier = Modifier
                .padding(start = 8.dp),
            color = colorTextBlack,
            fontSize = 16.sp,
            lineHeight = 19.sp,
            fontWeight = FontWeight.Bold,
        )
        Column(
            modifier = Modifier
                .padding(top = 7.dp)
                .fillMaxWidth()
                .background(if (isPreview) {Color.White} else {colorF5}, RoundedCornerShape(12.dp))
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp)
        ) {
            BasicInfoOrFeatureColumnItem(
                iconRes = R.mipmap.ic_plant_detail_height,
                title = stringResource(R.string.dis_plant_detail_height),
                text = entity.maxHeight ?: "",
            )
            BasicInfoOrFeatureColumnItem(
                iconRes = R.mipmap.ic_plant_detail_width,
                title = stringResource(R.string.dis_plant_detail_width),
                text = entity.maxWidth ?: "",
            )
            BasicInfoOrFeatureColumnItem(
                iconRes = R.mipmap.ic_plant_detail_time,
                title = stringResource(R.string.dis_plant_detail_time),
                text = entity.plantingTime ?: "",
            )
            BasicInfoOrFeatureColumnItem(
                iconRes = R.mipmap.ic_plant_detail_type,
                title = stringResource(R.string.dis_plant_detail_type),
                text = entity.plantType ?: "",
            )
        }
    }
}

/**
 * One row with a 24dp icon and, 12dp to its right, a bold title over a value line. The icon has a
 * null contentDescription, so accessibility services treat it as decorative. Only the value text
 * takes the color parameter.
 */
@Composable
fun BasicInfoOrFeatureColumnItem(
    @DrawableRes iconRes: Int,
    title: String,
    text: String,
    color: Color = color65,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp),
        )
        Column(
            modifier = Modifier
                .padding(start = 12.dp),
        ) {
            Text(
                text = title,
                color = colorTextBlack,
                fontSize = 15.sp,
                lineHeight = 17.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = text,
                color = color,
                fontSize = 14.sp,
                lineHeight = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

/**
 * Builds the care difficulty block from careEasinessScore: two label lines framed by side images,
 * a star row and a green pill label. Five titled care texts follow. The card has 30dp top padding,
 * more than the other cards, to give the framed heading room.
 */
@Composable
fun MaintenanceColumn(
    entity: IdentifyV2Entity,
    isPreview: Boolean = false
) {
    Column(
        modifier = Modifier
            .padding(top = 20.dp),
    ){
        Text(
            text = stringResource(R.string.tl_plant_detail_maintenance_introduction),
            modifier = Modifier
                .padding(start = 8.dp),
            color = colorTextBlack,
            fontSize = 16.sp,
            lineHeight = 19.sp,
            fontWeight = FontWeight.Bold,
        )
        Column(
            modifier = Modifier
                .padding(top = 7.dp)
                .fillMaxWidth()
                .background(if (isPreview) {Color.White} else {colorF5}, RoundedCornerShape(12.dp))
                .padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp)
        ) {
            // Parsed once and reused by every label and the stars. A null, empty or non-integer
            // value such as "7.5" gives null: no stars and three empty labels.
            val score = entity.careEasinessScore?.toIntOrNull()
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The left and right images sit top-aligned on either side of the two label lines,
                // each fixed at 33×48dp.
                Row(
                    verticalAlignment = Alignment.Top,
                ) {
                    Image(
                        painter = painterResource(R.mipmap.ic_plant_detail_left),
                        contentDescription = null,
                        modifier = Modifier
                            .size(33.dp, 48.dp),
                    )
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 13.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Score bands: 1–5 picks the difficulty string, 6–7 the normal one and
                        // 8–10 the easy one. Anything else, including 0, falls to an empty string.
                        // The same bands drive all three labels.
                        Text(
                            text = when {
                                score != null && score in 1..5 -> {
                                    stringResource(R.string.dis_plant_detail_score_difficulty_1)
                                }
                                score != null && score in 6..7 -> {
                                    stringResource(R.string.dis_plant_detail_score_normal_1)
                                }
                                score != null && score in 8..10 -> {
                                    stringResource(R.string.dis_plant_detail_score_easy_1)
                                }
                                else -> {""}
                            },
                            color = colorTextBlack,
                            fontSize = 12.sp,
                            lineHeight = 14.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        // Second line of the same band choice, 4dp below the first and in a larger
                        // font.
                        Text(
                            text = when {
                                score != null && score in 1..5 -> {
                                    stringResource(R.string.dis_plant_detail_score_difficulty_2)
                                }
                                score != null && score in 6..7 -> {
                                    stringResource(R.string.dis_plant_detail_score_normal_2)
                                }
                                score != null && score in 8..10 -> {
                                    stringResource(R.string.dis_plant_detail_score_easy_2)
                                }
                                else -> {""}
                            },
                            modifier = Modifier
                                .padding(top = 4.dp),
                            color = colorTextBlack,
                            fontSize = 16.sp,
                            lineHeight = 19.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                    Image(
                        painter = painterResource(R.mipmap.ic_plant_detail_right),
                        contentDescription = null,
                        modifier = Modifier
                            .size(33.dp, 48.dp),
                    )
                }

                // Stars are 10dp apart and only drawn when the score parsed. A score of 0 still
                // draws five empty stars even though its labels are blank.
                Row(
                    modifier = Modifier
                        .padding(top = 14.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ){
                    if (score != null) {
                        // full stars, then empty stars; the first empty one gets a half star for odd scores
                        val rate = score/2
                        // Empty slots fill the five-star row. Only scores 0–10 give exactly five:
                        // 12 yields six full stars, and repeat with a count of −1 draws nothing.
                        val rate2 = (5 - rate)
                        // 1 for odd scores, so a score of 7 gives 3 full stars, 2 empty ones and a
                        // half overlay on the first empty star, reading as 3.5.
                        val rate3 = score%2
                        repeat(rate) { count ->
                            Image(
                                painter = painterResource(R.mipmap.ic_plant_detail_star),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(24.dp, 23.dp)
                            )
                        }

                        // Each empty star sits in its own fixed 24×23dp Box, so a half star can be
                        // layered on top of it.
                        repeat(rate2) {count ->
                            Box(
                                modifier = Modifier
                                    .size(24.dp, 23.dp)
                            ) {
                                Image(
                                    painter = painterResource(R.mipmap.ic_plant_detail_star_0),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(24.dp, 23.dp)
                                )
                                // The half star goes only on the first empty slot. Box aligns
                                // children to its top start by default, so the 12dp-wide half
                                // image covers the left half of the empty star.
                                if (count == 0 && rate3 > 0) {
                                    Image(
                                        painter = painterResource(R.mipmap.ic_plant_detail_star_half),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(12.dp, 23.dp)
                                    )
                                }
                            }
                        }
                    }
                }
                // Third band label, drawn as white text on a green rounded pill. The outer
                // vertical padding spaces the pill from the stars and the items below; the inner
                // padding sizes the pill around the text.
                Text(
                    text = when {
                        score != null && score in 1..5 -> {
                            stringResource(R.string.dis_plant_detail_score_difficulty_3)
                        }
                        score != null && score in 6..7 -> {
                            stringResource(R.string.dis_plant_detail_score_normal_3)
                        }
                        score != null && score in 8..10 -> {
                            stringResource(R.string.dis_plant_detail_score_easy_3)
                        }
                        else -> {""}
                    },
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                        .background(
                            color = colorNormalGreen,
                            shape = RoundedCornerShape(15.dp)
                        )
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    color = Color.White,
                    fontSize = 13.sp,
                    lineHeight = 15.sp,
                )
            }
            // Null care fields become empty strings, so each title still appears with an empty
            // value line.
            MaintenanceItem(
                title = stringResource(R.string.dis_plant_detail_maintenance_features),
                text = entity.careFeatures ?: "",
            )
            MaintenanceItem(
                title = stringResource(R.string.dis_plant_detail_watering_frequency),
                text = entity.wateringFrequency ?: "",
            )
            MaintenanceItem(
                title = stringResource(R.string.dis_plant_detail_fertilization_frequency),
                text = entity.fertilizingFrequency ?: "",
            )
            MaintenanceItem(
                title = stringResource(R.string.dis_plant_detail_reproduction_method),
                text = entity.propagationMethod ?: "",
            )
            MaintenanceItem(
                title = stringResource(R.string.dis_plant_detail_repotting_suggestions),
                text = entity.repottingSuggestion ?: "",
            )
        }
    }
}

/**
 * A bold title over a value in color65. Unlike BasicInfoOrFeatureColumnItem it has no icon and no
 * color parameter, so every value is the same grey.
 */
@Composable
fun MaintenanceItem(
    title: String,
    text: String,
) {
    Column {
        Text(
            text = title,
            color = colorTextBlack,
            fontSize = 15.sp,
            lineHeight = 17.sp,
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = text,
            color = color65,
            fontSize = 14.sp,
            lineHeight = 16.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Environment requirements in the same card style as MaintenanceColumn, including its 30dp top
 * inset, but with only MaintenanceItem rows and no score block.
 */
@Composable
fun MaintenanceGuideColumn(
    entity: IdentifyV2Entity,
    isPreview: Boolean = false
) {
    Column(
        modifier = Modifier
            .padding(top = 20.dp),
    ) {
        Text(
            text = stringResource(R.string.tl_plant_detail_feature),
            modifier = Modifier
                .padding(start = 8.dp),
            color = colorTextBlack,
            fontSize = 16.sp,
            lineHeight = 19.sp,
            fontWeight = FontWeight.Bold,
        )
        Column(
            modifier = Modifier
                .padding(top = 7.dp)
                .fillMaxWidth()
                .background(if (isPreview) {Color.White} else {colorF5}, RoundedCornerShape(12.dp))
                .padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp)
        ) {
            // Each null field is passed as an empty string, so all five titles always appear.
            MaintenanceItem(
                title = stringResource(R.string.dis_plant_detail_suitable_temperature_for_plants),
                text = entity.suitableTemperature ?: "",
            )
            MaintenanceItem(
                title = stringResource(R.string.dis_plant_detail_plant_hardiness_range),
                text = entity.coldHardinessRange ?: "",
            )
            MaintenanceItem(
                title = stringResource(R.string.dis_plant_detail_lighting_recommendations),
                text = entity.lightingSuggestion ?: "",
            )
            MaintenanceItem(
                title = stringResource(R.string.dis_plant_detail_suitable_soil),
                text = entity.suitableSoil ?: "",
            )
            MaintenanceItem(
                title = stringResource(R.string.dis_plant_detail_suitable_location),
                text = entity.suitableLocation ?: "",
            )
        }
    }
}

/**
 * Two free-text items, uses and symbolism, in the card style shared by the maintenance sections.
 * This card is also shown in preview mode.
 */
@Composable
fun PlantScienceColumn(
    entity: IdentifyV2Entity,
    isPreview: Boolean = false
) {
    Column(
        modifier = Modifier
            .padding(top = 20.dp),
    ) {
        Text(
            text = stringResource(R.string.tl_plant_detail_plant_science),
            modifier = Modifier
                .padding(start = 8.dp),
            color = colorTextBlack,
            fontSize = 16.sp,
            lineHeight = 19.sp,
            fontWeight = FontWeight.Bold,
        )
        Column(
            modifier = Modifier
                .padding(top = 7.dp)
                .fillMaxWidth()
                .background(if (isPreview) {Color.White} else {colorF5}, RoundedCornerShape(12.dp))
                .padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp)
        ) {
            MaintenanceItem(
                title = stringResource(R.string.dis_plant_detail_plant_uses),
                text = entity.plantUses ?: "",
            )
            MaintenanceItem(
                title = stringResource(R.string.dis_plant_detail_plant_meaning),
                text = entity.plantSymbolism ?: "",
            )
        }
    }
}
