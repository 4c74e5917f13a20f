/*
 * Draws a health-diary entry as a clickable, full-width card. A background image fills the width,
 * and two text lines sit over it as one packed block: a fixed report title and the entry's
 * identifyDate. Both composables use the same constraint layout and differ only in the background
 * image and text colors, so a layout change must be made in both. Clicks call onItemClick with no
 * arguments, so the caller must capture which entity was tapped.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail.health_diary

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.data.entity.HealthDiaryEntity
import com.garvovel.plantphoto.ui.theme.color65
import com.garvovel.plantphoto.ui.theme.colorTextBlack

/**
 * Variant with the first-item background and white text on both lines.
 */
@Composable
fun HealthDiaryItemFirst(entity: HealthDiaryEntity, onItemClick: () -> Unit) {
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .clickable { onItemClick() }) {
        val (textTitle, textDate) = createRefs()
        // A packed chain keeps the title and date together and centers them as one block between
        // the parent's top and bottom, instead of spreading them apart.
        createVerticalChain(textTitle, textDate, chainStyle = ChainStyle.Packed)
        // The image has no constraints, so it sits at the parent's top-start. With FillWidth its
        // height follows its aspect ratio and gives the card its height unless the text block is
        // taller.
        Image(
            painter = painterResource(id = R.mipmap.bg_health_diary_first),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        // Padding comes before constrainAs, so the 8dp bottom gap is part of the title's measured
        // box and separates it from the date inside the chain. Linking start and end to the parent
        // with bias 0.5 centers the title horizontally.
        Text(
            text = stringResource(id = R.string.view_diagnostic_report),
            Modifier
                .padding(bottom = 8.dp)
                .constrainAs(textTitle) {
                    top.linkTo(parent.top)
                    bottom.linkTo(textDate.top)
                    horizontalBias = 0.5f
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 19.sp,
        )
        Text(
            text = entity.identifyDate,
            modifier = Modifier
                .constrainAs(textDate) {
                    top.linkTo(textTitle.bottom)
                    bottom.linkTo(parent.bottom)
                    // The date starts where the title starts, so it is left-aligned to the
                    // centered title rather than centered itself. A date wider than the title runs
                    // past the title's end.
                    start.linkTo(textTitle.start)
                },
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 14.sp,
        )
    }
}

/**
 * Same layout as HealthDiaryItemFirst, but with the normal background, colorTextBlack for the
 * title and color65 for the date.
 */
@Composable
fun HealthDiaryItemNormal(entity: HealthDiaryEntity, onItemClick: () -> Unit) {
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .clickable { onItemClick() }) {
        val (textTitle, textDate) = createRefs()
        createVerticalChain(textTitle, textDate, chainStyle = ChainStyle.Packed)
        Image(
            painter = painterResource(id = R.mipmap.bg_health_diary_normal),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        Text(
            text = stringResource(id = R.string.view_diagnostic_report),
            Modifier
                .padding(bottom = 8.dp)
                .constrainAs(textTitle) {
                    top.linkTo(parent.top)
                    bottom.linkTo(textDate.top)
                    horizontalBias = 0.5f
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            color = colorTextBlack,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 19.sp,
        )
        Text(
            text = entity.identifyDate,
            modifier = Modifier
                .constrainAs(textDate) {
                    top.linkTo(textTitle.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(textTitle.start)
                },
            color = color65,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 14.sp,
        )
    }
}
