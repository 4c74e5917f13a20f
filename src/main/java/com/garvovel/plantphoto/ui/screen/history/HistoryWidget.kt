/*
 * Builds the Compose pieces of the history screen: a tab button, an empty-state picture, a compact
 * grid card and two full-width list cards. HistoryGridItem and HistoryItem show an
 * IdentifyHistoryEntity by loading originalImage through Coil's AsyncImage and laying plantName
 * and identifyDate over a dark bottom gradient. LocalHistoryItem shows a LocalHistoryEntity the
 * same way, but uses the first entry of imgUriList, adds a fixed corner badge and formats
 * timeMillis itself. Both list cards map the same four type strings to an icon and a caption. None
 * of these functions hold state; taps leave only through the lambda parameters.
 */
package com.garvovel.plantphoto.ui.screen.history

import android.text.format.DateFormat
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.data.entity.IdentifyHistoryEntity
import com.garvovel.plantphoto.data.room.local_history.LocalHistoryEntity
import com.garvovel.plantphoto.ui.theme.colorMain
import com.garvovel.plantphoto.ui.theme.colorTextBlack

/**
 * The RowScope receiver is what allows weight(1f), so tabs split the row evenly; three tabs each
 * take a third. The caller owns the selection: a click only calls onClick, and the colour and icon
 * change once the caller recomposes with a new selected value. selectedIcon and unselectedIcon are
 * drawable resource IDs passed to painterResource.
 */
@Composable
fun RowScope.HistoryTabItem(
    selected: Boolean,
    selectedIcon: Int,
    unselectedIcon: Int,
    onClick: () -> Unit,
) {
    // A 20dp corner radius on a 40dp height rounds both ends into a full pill shape.
    Box(
        modifier = Modifier
            .weight(1f)
            .height(40.dp)
            .background(
                if (selected) Color(0xFFD5F3A9) else Color(0xFFEDEDED),
                RoundedCornerShape(20.dp)
            )
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // The 34dp icon is centred in the 40dp box, leaving 3dp above and below; with a null
        // contentDescription, screen readers skip it.
        Image(
            painter = painterResource(
                if (selected) selectedIcon else unselectedIcon
            ),
            contentDescription = null,
            modifier = Modifier
                .size(34.dp)
        )
    }
}

/**
 * The BoxScope receiver supplies align(Alignment.Center), so this must be called inside a parent
 * Box, where it is centred.
 */
@Composable
fun BoxScope.HistoryEmptyView(text: String, imageRes: Int) {
    // The inner Box takes the size of its largest child, the fixed 286x262dp image. The text is
    // therefore centred across the image width and pushed 56dp down, so it sits over the upper
    // part of the picture rather than below it.
    Box(
        modifier = Modifier.align(Alignment.Center), contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = null,
            modifier = Modifier.size(width = 286.dp, height = 262.dp)
        )
        Text(
            text = text,
            modifier = Modifier
                .padding(top = 56.dp)
                .align(Alignment.TopCenter),
            fontSize = 20.sp,
            color = Color(0xFF57865E),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
    }
}

/**
 * The card's height follows its width through aspectRatio(1.35f); a 135dp-wide cell is 100dp tall.
 * clip comes before clickable, so both the content and the touch ripple stay inside the rounded
 * corners.
 */
@Composable
fun HistoryGridItem(
    entity: IdentifyHistoryEntity,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.35f)
            .clip(RoundedCornerShape(15.dp))
            .clickable { onClick() }) {

        // FillWidth scales the picture to the card's width. Any extra height is cut off by the
        // clip, and a short, wide picture leaves the rest of the card uncovered, since this card
        // sets no background.
        AsyncImage(
            model = entity.originalImage,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillWidth
        )

        // The first padding sets the badge 6dp in from the top-left corner, outside the
        // translucent background. The second padding adds 7dp of space inside it. identifyDate is
        // shown as stored, with no formatting.
        Text(
            text = entity.identifyDate,
            color = Color.White,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier
                .padding(start = 6.dp, top = 6.dp)
                .background(Color(0x4D000000), RoundedCornerShape(8.dp))
                .padding(horizontal = 7.dp)
        )

        // The 22dp strip fades from clear to black at alpha 0xcc (about 80%), keeping the white
        // name readable on bright photos.
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .height(22.dp)
                .background(
                    Brush.verticalGradient(colors = listOf(Color.Transparent, Color(0xcc000000)))
                )
        )

        // Long plant names are cut to one line with an ellipsis instead of growing the fixed-ratio
        // card.
        Text(
            text = entity.plantName,
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 6.dp, bottom = 6.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Draws a header row (accent bar, type icon, type caption, delete icon) above a tappable photo
 * card. Deleting is tied only to the 24dp delete icon; a tap anywhere on the photo calls
 * onItemClick.
 */
@Composable
fun HistoryItem(entity: IdentifyHistoryEntity, onDeleteClick: () -> Unit, onItemClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .size(width = 5.dp, height = 31.dp)
                    .background(colorMain, RoundedCornerShape(3.dp))
            )
            // identifyType is matched as an exact, case-sensitive string. An unknown value gets
            // the plant icon but, below, an empty caption, so it shows as a plant icon with no
            // text.
            val iconId = when (entity.identifyType) {
                "INSECT" -> R.mipmap.ic_history_insect
                "HEALTH_DIAGNOSIS" -> R.mipmap.ic_history_health
                "PLANT_IDENTIFICATION" -> R.mipmap.ic_history_plant
                "MUSHROOM" -> R.mipmap.ic_history_mushroom

                else -> R.mipmap.ic_history_plant
            }
            Image(
                painter = painterResource(id = iconId),
                contentDescription = null,
                modifier = Modifier.size(34.dp)
            )
            val text = when (entity.identifyType) {
                "INSECT" -> stringResource(R.string.dis_history_insect)
                "HEALTH_DIAGNOSIS" -> stringResource(R.string.dis_history_health)
                "PLANT_IDENTIFICATION" -> stringResource(R.string.dis_history_plant)
                "MUSHROOM" -> stringResource(R.string.dis_history_mushroom)
                else -> ""
            }
            // weight(1f) makes the caption fill the space left in the row, which pins the delete
            // icon to the row's end however short the caption is.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                fontSize = 14.sp,
                color = colorTextBlack,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Image(
                painter = painterResource(id = R.mipmap.ic_history_delete),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onDeleteClick() }
            )
        }

        // The height comes from the width: 355dp wide gives about 252dp tall. The grey background
        // shows while the image loads, or if it never loads.
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .aspectRatio(1.4084507f)
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFFEBEBEB))
                .clickable {
                    onItemClick()
                }
        ) {

            // matchParentSize fills the box without changing its size, and Crop covers the whole
            // area, trimming whichever sides overflow.
            AsyncImage(
                model = entity.originalImage,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )

            // The 56dp gradient is tall enough to hold the name line and the date line centred
            // inside it.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Transparent, Color(0xcc000000))
                        )
                    ), contentAlignment = Alignment.CenterStart
            ) {
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 18.dp)) {
                    Text(
                        text = entity.plantName,
                        fontSize = 16.sp,
                        color = Color.White,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 19.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The date has no maxLines limit, so a long stored string can wrap inside the
                    // gradient.
                    Text(
                        text = entity.identifyDate,
                        fontSize = 12.sp,
                        color = Color.White,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 14.sp
                    )
                }

            }
        }
    }
}

/**
 * Same layout as HistoryItem, with three differences. The photo is the first URI in imgUriList. A
 * fixed badge sits in the top-end corner. The overlay shows a "continue" prompt and a formatted
 * timeMillis in place of plantName and a stored date.
 */
@Composable
fun LocalHistoryItem(
    entity: LocalHistoryEntity,
    onDeleteClick: () -> Unit,
    onItemClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .size(width = 5.dp, height = 31.dp)
                    .background(colorMain, RoundedCornerShape(3.dp))
            )
            // The same exact string matching as HistoryItem, read from entity.type: unknown types
            // get the plant icon and an empty caption.
            val iconId = when (entity.type) {
                "INSECT" -> R.mipmap.ic_history_insect
                "HEALTH_DIAGNOSIS" -> R.mipmap.ic_history_health
                "PLANT_IDENTIFICATION" -> R.mipmap.ic_history_plant
                "MUSHROOM" -> R.mipmap.ic_history_mushroom

                else -> R.mipmap.ic_history_plant
            }
            Image(
                painter = painterResource(id = iconId),
                contentDescription = null,
                modifier = Modifier.size(34.dp)
            )
            val text = when (entity.type) {
                "INSECT" -> stringResource(R.string.dis_history_insect)
                "HEALTH_DIAGNOSIS" -> stringResource(R.string.dis_history_health)
                "PLANT_IDENTIFICATION" -> stringResource(R.string.dis_history_plant)
                "MUSHROOM" -> stringResource(R.string.dis_history_mushroom)
                else -> ""
            }
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                fontSize = 14.sp,
                color = colorTextBlack,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Image(
                painter = painterResource(id = R.mipmap.ic_history_delete),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onDeleteClick() }
            )
        }

        Box(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .aspectRatio(1.4084507f)
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFFEBEBEB))
                .clickable {
                    onItemClick()
                }
        ) {
            // imgUriList must hold at least one entry; an empty list makes this index fail during
            // composition.
            AsyncImage(
                model = entity.imgUriList[0],
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )

            // The badge's 16dp top-end corner matches the card's clip radius, so it sits flush in
            // the corner. Only its bottom-start corner (13dp) curves inward. Padding after
            // background adds space inside the coloured area.
            Text(text = stringResource(R.string.pro),
                fontWeight = FontWeight.Bold,
                color = Color.White,
                fontSize = 14.sp,
                lineHeight = 16.sp,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .background(
                        Brush.horizontalGradient(
                            listOf(Color(0xFFEA4F46), Color(0xFFEF984F))
                        ), RoundedCornerShape(topEnd = 16.dp, bottomStart = 13.dp)
                    )
                    .padding(horizontal = 16.dp, vertical = 7.dp))

            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Transparent, Color(0xcc000000))
                        )
                    ), contentAlignment = Alignment.CenterStart
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 18.dp)
                ) {
                    // Insect and health types share the diagnosis prompt, and plant and mushroom
                    // share the identification prompt. Any other type gets an empty first line,
                    // and only the timestamp shows.
                    val text = when (entity.type) {
                        "INSECT", "HEALTH_DIAGNOSIS" -> stringResource(R.string.continue_diagnosis)
                        "PLANT_IDENTIFICATION", "MUSHROOM" -> stringResource(R.string.continue_identification)
                        else -> ""
                    }
                    Text(
                        text = text,
                        fontSize = 16.sp,
                        color = Color.White,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 19.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // timeMillis is read as epoch milliseconds and formatted in the device's
                    // default time zone; "hh" is the 12-hour hour field and "a" adds the AM/PM
                    // marker, so 14:05 shows as 02:05 PM.
                    Text(
                        text = DateFormat.format(
                            "yyyy-MM-dd, hh:mm a",
                            entity.timeMillis
                        ).toString(),
                        fontSize = 12.sp,
                        color = Color.White,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 14.sp
                    )
                }

            }
        }
    }
}
