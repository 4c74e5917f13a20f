/*
 * Lays out a plant card as a fixed 100dp row: a square cropped photo, two single-line texts that
 * take the leftover width, and a status pill at the end. The click check and the pill test for
 * "ALIVE", while the veil tests for "DEATH". Any other status therefore gets the badge and no
 * click, but no veil.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plants

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.data.entity.MyPlantEntity
import com.garvovel.plantphoto.ui.theme.color65
import com.garvovel.plantphoto.ui.theme.colorTextBlack

/**
 * One garden plant card: photo, nickname, title and its age (or the dead badge). Only a living
 * plant ("ALIVE") can be opened; a dead one ("DEATH") is faded.
 */
@Composable
fun MyPlantItem(plant: MyPlantEntity, onClick: () -> Unit) {
    // Clip comes first, so both the white fill and the click ripple keep the 16dp corners.
    Box(Modifier.clip(RoundedCornerShape(16.dp)).background(Color.White).fillMaxWidth().height(100.dp)
        .clickable(enabled = plant.status == "ALIVE", onClick = onClick)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The photo is 100dp square to match the card height, and Crop fills it without
            // letterboxing.
            AsyncImage(plant.originalImage, null, Modifier.size(100.dp), contentScale = ContentScale.Crop)
            // weight(1f) gives the texts the space left after the photo and the pill, so long
            // names are cut with an ellipsis instead of pushing the pill off the card.
            Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                Text(plant.nickname, color = colorTextBlack, fontSize = 16.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(plant.title, Modifier.padding(top = 4.dp), color65, 13.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            if (plant.status == "ALIVE") {
                // Only WEEK, MONTH and YEAR have their own labels. Any other value reads as days.
                val unit = stringResource(
                    when (plant.timeUnit) { "WEEK" -> R.string.unit_week; "MONTH" -> R.string.unit_month; "YEAR" -> R.string.unit_year; else -> R.string.unit_day }
                )
                // createTime is joined as it is, with no number formatting. For example, "5" with
                // MONTH gives "5", a space, then the month label.
                Text(
                    plant.createTime + " " + unit, Modifier.padding(end = 12.dp).background(Color(0xFFBED399), RoundedCornerShape(15.dp))
                        .padding(horizontal = 16.dp, vertical = 7.dp), colorTextBlack, 12.sp, fontWeight = FontWeight.SemiBold
                )
            } else {
                // The outer padding comes before size and background, so the grey 53x30 pill sits
                // 12dp in from the card's end.
                Box(Modifier.padding(end = 12.dp).size(53.dp, 30.dp).background(Color(0xFFEAEAEA), RoundedCornerShape(15.dp)), Alignment.Center) {
                    Image(painterResource(R.mipmap.ic_death), null, Modifier.size(20.dp))
                }
            }
        }
        // matchParentSize sizes the half-transparent white veil to the card without changing the
        // card's measured size. Because it comes last, it draws above the row.
        if (plant.status == "DEATH") Box(Modifier.matchParentSize().background(Color(0x80FFFFFF)))
    }
}
