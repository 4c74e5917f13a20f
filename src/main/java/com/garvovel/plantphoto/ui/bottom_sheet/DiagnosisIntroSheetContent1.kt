/*
 * Draws the first page of a diagnosis intro bottom sheet as one centered vertical stack: a bold
 * title, a grey description, then two pill-shaped step labels, each followed by its explanation
 * and illustrations. It takes no parameters and keeps no state. Every string and image comes from
 * app resources, so text changes belong in the string resources rather than here.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.theme.color65
import com.garvovel.plantphoto.ui.theme.colorTextBlack

/**
 * The ColumnScope receiver means this can only be called inside a parent Column. Its children are
 * laid out by the inner Column below, and no ColumnScope modifier such as weight is used.
 */
@Composable
fun ColumnScope.DiagnosisIntroSheetContent1() {
    // The side padding of 17dp on each side takes 34dp from the width. On a 360dp screen that
    // leaves 326dp for the row of images at the bottom.
    Column(
        modifier = Modifier
            .padding(top = 22.dp, start = 17.dp, end = 17.dp, bottom = 13.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.tl_intro_sh_diagnosis),
            fontSize = 18.sp,
            lineHeight = 21.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            color = colorTextBlack
        )
        // The grey color65 marks body text, while colorTextBlack is used for the title and the
        // step labels.
        Text(
            text = stringResource(id = R.string.dis_intro_sh_diagnosis_1),
            fontSize = 16.sp,
            lineHeight = 19.sp,
            modifier = Modifier.padding(top = 10.dp),
            textAlign = TextAlign.Center,
            color = color65
        )
        // Padding comes before size and background, so the 20dp gap sits outside the pill and only
        // the 180x40 area is tinted. A corner radius of 20dp is half the 40dp height, which makes
        // the ends fully round.
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .size(width = 180.dp, height = 40.dp)
                .background(Color(0xFFD4E5DE), RoundedCornerShape(20.dp)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.step1),
                fontSize = 16.sp,
                lineHeight = 19.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Medium,
                color = colorTextBlack
            )
        }
        Text(
            text = stringResource(id = R.string.dis_intro_sh_diagnosis_2),
            fontSize = 16.sp,
            lineHeight = 19.sp,
            modifier = Modifier.padding(top = 12.dp),
            textAlign = TextAlign.Center,
            color = color65
        )
        // The null contentDescription leaves this illustration unannounced by screen readers, as
        // with every image in this sheet.
        Image(
            painter = painterResource(id = R.mipmap.ic_intro_sh_diagnosis_1),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 10.dp)
                .size(width = 157.4.dp, height = 182.dp)
        )
        // This is an exact copy of the step 1 pill, so any style change must be made in both
        // places.
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .size(width = 180.dp, height = 40.dp)
                .background(Color(0xFFD4E5DE), RoundedCornerShape(20.dp)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.step2),
                fontSize = 16.sp,
                lineHeight = 19.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Medium,
                color = colorTextBlack
            )
        }
        Text(
            text = stringResource(id = R.string.dis_intro_sh_diagnosis_3),
            fontSize = 16.sp,
            lineHeight = 19.sp,
            modifier = Modifier.padding(top = 12.dp),
            textAlign = TextAlign.Center,
            color = color65
        )
        //两张图,一行摆放
        Row(
            modifier = Modifier
                .padding(top = 13.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            // Both images are 157dp wide, 314dp in total. With SpaceAround in a 326dp row, the
            // 12dp left over gives 3dp at each outer edge and 6dp between the two images.
            Image(
                painter = painterResource(id = R.mipmap.ic_intro_sh_diagnosis_2),
                contentDescription = null,
                modifier = Modifier
                    .size(width = 157.dp, height = 140.dp)
            )
            Image(
                painter = painterResource(id = R.mipmap.ic_intro_sh_diagnosis_3),
                contentDescription = null,
                modifier = Modifier
                    .size(width = 157.dp, height = 140.dp)
            )
        }
    }
}
