/*
 * Builds the shooting-tips page for a camera mode: a close bar, a heading with intro text, then
 * picture cards laid out two per row. The mode string picks both the heading pair and the card
 * list through matching when blocks, and any unrecognised mode falls back to the plant tips.
 * TopBar, IntroMessage and the CameraTipsItem composable are the pieces the page is made of.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
 * Shooting tips for one camera type (PLANT_IDENTIFICATION, HEALTH_DIAGNOSIS, INSECT, MUSHROOM or
 * LIGHT); any other type shows the plant tips.
 */
@Composable
fun CameraTipSheet(diagnosisType: String, navigateUp: () -> Unit) {
    // Destructures a pair of string resource ids: the heading and its intro paragraph.
    val (title, content) = when (diagnosisType) {
        "HEALTH_DIAGNOSIS" -> R.string.diagnosis to R.string.health_diagnosis_tips
        "INSECT" -> R.string.insect to R.string.insect_snapshot_tips
        "MUSHROOM" -> R.string.mushroom to R.string.fungus_snapshot_tips
        "LIGHT" -> R.string.measure_light to R.string.measure_light_tips
        else -> R.string.plant to R.string.plant_snapshot_tips
    }
    // Card counts differ by mode: two for health, five for insects and four for the rest, each
    // pair a picture id and a caption id. The map call builds CameraTipsItem data objects, since
    // (Int, String) arguments match the class constructor and not the composable of the same name.
    val tips = when (diagnosisType) {
        "HEALTH_DIAGNOSIS" -> listOf(R.mipmap.ic_tips_health_1 to R.string.camera_tips_diag_1, R.mipmap.ic_tips_health_2 to R.string.camera_tips_diag_2)
        "INSECT" -> listOf(R.mipmap.ic_tips_insect_1 to R.string.camera_tips_insect_1, R.mipmap.ic_tips_insect_2 to R.string.camera_tips_insect_2,
            R.mipmap.ic_tips_insect_3 to R.string.camera_tips_insect_3, R.mipmap.ic_tips_insect_4 to R.string.camera_tips_insect_4,
            R.mipmap.ic_tips_insect_5 to R.string.camera_tips_insect_5)
        "MUSHROOM" -> listOf(R.mipmap.ic_tips_mushroom_1 to R.string.camera_tips_mushroom_1, R.mipmap.ic_tips_mushroom_2 to R.string.camera_tips_mushroom_2,
            R.mipmap.ic_tips_mushroom_3 to R.string.camera_tips_mushroom_3, R.mipmap.ic_tips_mushroom_4 to R.string.camera_tips_mushroom_4)
        "LIGHT" -> listOf(R.mipmap.ic_tips_light_1 to R.string.camera_tips_light_1, R.mipmap.ic_tips_light_2 to R.string.camera_tips_light_2,
            R.mipmap.ic_tips_light_3 to R.string.camera_tips_light_3, R.mipmap.ic_tips_light_4 to R.string.camera_tips_light_4)
        else -> listOf(R.mipmap.ic_tips_plant_1 to R.string.camera_tips_plant_1, R.mipmap.ic_tips_plant_2 to R.string.camera_tips_plant_2,
            R.mipmap.ic_tips_plant_3 to R.string.camera_tips_plant_3, R.mipmap.ic_tips_plant_4 to R.string.camera_tips_plant_4)
    }.map { CameraTipsItem(it.first, stringResource(it.second)) }
    // navigationBarsPadding keeps the bottom cards clear of the system navigation bar.
    Column(Modifier.fillMaxWidth().background(Color.White).navigationBarsPadding().padding(start = 24.dp, end = 24.dp, bottom = 30.dp)) {
        TopBar(Modifier.padding(top = 12.dp), onClickClose = navigateUp)
        IntroMessage(Modifier.padding(top = 12.dp), stringResource(title), stringResource(content))
        // chunked(2) makes rows of two; an odd count, such as the five insect tips, leaves a last
        // row of one, which SpaceEvenly centres.
        tips.chunked(2).forEach { row ->
            Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                // The named item argument selects the composable CameraTipsItem rather than the
                // data class constructor.
                row.forEach { CameraTipsItem(item = it) }
            }
        }
    }
}

/** Header row of a tips sheet with a close button at the end. */
@Composable
fun TopBar(modifier: Modifier = Modifier, onClickClose: () -> Unit) {
    // Arrangement.End puts the close button at the trailing edge, on the right in left-to-right
    // layouts.
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        Image(painterResource(R.mipmap.ic_close_new), null, Modifier.size(30.dp).clickable(onClick = onClickClose))
    }
}

/**
 * Heading and intro text stacked in a full-width column, the heading bold at 20sp and the intro
 * grey at 14sp.
 */
@Composable
fun IntroMessage(modifier: Modifier = Modifier, title: String, content: String) {
    Column(modifier.fillMaxWidth()) {
        Text(title, color = colorTextBlack, fontSize = 20.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp)
        Text(content, Modifier.padding(top = 8.dp), color = color65, fontSize = 14.sp, lineHeight = 18.sp)
    }
}

/** One tip card: the picture with its caption below. */
@Composable
fun CameraTipsItem(modifier: Modifier = Modifier, item: CameraTipsItem) {
    // Width is fixed at 130dp to match the square picture, so captions wrap under it instead of
    // widening the card.
    Column(modifier.width(130.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painterResource(item.resId), null, Modifier.size(130.dp).clip(RoundedCornerShape(12.dp)))
        Text(item.content, Modifier.padding(top = 6.dp), color = colorTextBlack, fontSize = 13.sp, textAlign = TextAlign.Center)
    }
}
