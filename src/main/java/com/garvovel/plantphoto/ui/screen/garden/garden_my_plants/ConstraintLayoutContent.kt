/*
 * Composes one plant row inside an inline ConstraintLayout: an image on the left, nickname and
 * title text beside it, and a status tag on the right whose look depends on the plant's status.
 * Each run marks the shared content tracker and records the composition source. It then rebuilds
 * the scope's references and places the children with constrainAs. After composition it runs
 * MyPlantsConstraintSetLambda with the scope, the start and end constraint-set states and the
 * channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.screen.garden.garden_my_plants

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.compose.foundation.Image
import coil3.compose.AsyncImage

import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.data.entity.MyPlantEntity
import com.garvovel.plantphoto.ui.theme.color65
import com.garvovel.plantphoto.ui.theme.colorTextBlack

import kotlinx.coroutines.channels.Channel

/**
 * Content of the inline ConstraintLayout that draws one plant item in MyPlantsScreen.
 */
class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val entity: MyPlantEntity
) {

    @Composable
    operator fun invoke() {
        // ConstraintLayoutMeasurePolicy reads this same state during measure, so writing it on
        // every composition ties measurement to this content running again.
        contentTracker.value = Unit
        // Only the first run moves the source out of Unknown; later runs keep whatever value it
        // already holds.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        scope.apply {
            // Clears references from an earlier run so createRefs below hands out a fresh set each
            // time.
            reset()
            val (plantImg, nickname, tag, title) = createRefs()
            AsyncImage(
                model = entity.originalImage,
                contentDescription = null,
                modifier = Modifier
                    .size(100.dp)
                    .constrainAs(plantImg) {
                        // With start, top and bottom all linked, the 100 dp image sits 20 dp from
                        // the start edge and is centred vertically, keeping 8 dp above and below.
                        start.linkTo(parent.start, margin = 20.dp)
                        top.linkTo(parent.top, margin = 8.dp)
                        bottom.linkTo(parent.bottom, margin = 8.dp)
                    },
                contentScale = ContentScale.Crop,
            )
            Text(
                text = entity.nickname,
                modifier = Modifier.constrainAs(nickname) {
                    start.linkTo(plantImg.end, margin = 16.dp)
                    // Top and bottom are both linked, so the nickname is centred between a point
                    // 17 dp below the image top and the top of the tag.
                    top.linkTo(plantImg.top, margin = 17.dp)
                    bottom.linkTo(tag.top)
                },
                color = colorTextBlack,
                fontSize = 16.sp,
                fontWeight = FontWeight(700),
                lineHeight = 19.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = entity.title,
                modifier = Modifier.constrainAs(title) {
                    // Shares the nickname's start so the two texts line up, and rests 16 dp above
                    // the image bottom with no top link.
                    start.linkTo(nickname.start)
                    bottom.linkTo(plantImg.bottom, margin = 16.dp)
                },
                color = color65,
                fontSize = 13.sp,
                fontWeight = FontWeight(600),
                lineHeight = 15.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Calling equals on the literal handles a null status: null compares unequal and takes
            // the else branch.
            if ("ALIVE".equals(entity.status)) {
                Box(
                    modifier = Modifier
                        .background(Color(0xFFBED399), shape = RoundedCornerShape(15.dp))
                        .padding(horizontal = 16.dp, vertical = 7.dp)
                        .constrainAs(tag) {
                            // Both branches constrain tag the same way, so the nickname's link to
                            // tag.top holds whichever branch runs.
                            end.linkTo(parent.end, margin = 20.dp)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                    contentAlignment = Alignment.Center
                )
                {
                    // For example, createTime "3" with timeUnit "MONTH" gives "3 " followed by the
                    // month string; any other unit, null included, falls back to the day string.
                    Text(
                        text = entity.createTime + " " +
                                when (entity.timeUnit) {
                                    "WEEK" -> stringResource(R.string.unit_week)
                                    "MONTH" -> stringResource(R.string.unit_month)
                                    "YEAR" -> stringResource(R.string.unit_year)
                                    else -> stringResource(R.string.unit_day)
                                },
                        color = colorTextBlack,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(600)
                    )
                }
            } else {
                Box(
                    modifier = Modifier
                        .size(53.dp, 30.dp)
                        .background(Color(0xFFEAEAEA), shape = RoundedCornerShape(15.dp))
                        .constrainAs(tag) {
                            end.linkTo(parent.end, margin = 20.dp)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                    contentAlignment = Alignment.Center,
                )
                {
                    Image(
                        painter = painterResource(R.mipmap.ic_death),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                }
            }
            // SideEffect runs after this composition is applied, so the lambda sees every
            // constrainAs call made above.
            SideEffect {
                MyPlantsConstraintSetLambda(scope, start, end, channel)()
            }
        }
    }
}
