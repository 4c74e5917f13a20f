/*
 * Draws one plant to-do row inside a ConstraintLayout scope, packaged as a composable function
 * object so the caller can pass it in as layout content. Each call of invoke writes to the shared
 * content-tracker and composition-source states, rebuilds the scope's references, lays out a
 * column and, for finished tasks, an overlay box, then queues a SideEffect that takes the scope,
 * the start and end constraint-set states and the channel. The Suppress annotation lets this file
 * use ConstraintLayout members that the compiler would otherwise hide, such as CompositionSource
 * and RawConstraintSet.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.constraintlayout.compose.ConstraintLayoutScope

import coil3.compose.AsyncImage

import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.data.entity.ToDoListEntity
import com.garvovel.plantphoto.ui.theme.ColorF5
import com.garvovel.plantphoto.ui.theme.ColorTextBlack

import kotlinx.coroutines.channels.Channel

/**
 * Holds every input by constructor so a single invoke call has all it needs; the tracker, source
 * ref, start and end states and channel are shared with whoever created this object, while the
 * entity, type string and click callback drive what is drawn.
 */
class ToDayItemConstraintLayoutContent constructor(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val toDoListEntity: ToDoListEntity,
    private val type: String,
    private val onItemClick: (ToDoListEntity) -> Unit,
) : @Composable () -> Unit {
    /**
     * Runs on every recomposition, and the steps keep a fixed order: state writes first, then
     * scope reset and layout, and the SideEffect last.
     */
    @Composable
    override fun invoke() {
        // Tell the layout that its content has been recomposed.
        contentTracker.value = Unit
        // Writes Content only while the source is still Unknown, so a source recorded earlier is
        // never overwritten here.
        if (compositionSource.value == CompositionSource.Unknown) compositionSource.value =
            CompositionSource.Content

        // Clears the scope before createRefs so each recomposition starts from fresh references
        // instead of adding to those made last time.
        scope.reset()
        with(scope) {
            // Both refs are always created, but boxRef gets a composable only when the task is
            // done.
            val (columnRef, boxRef) = createRefs()
            // The row background turns ColorF5 only when operateStatus is exactly "YES"; any other
            // value leaves it transparent.
            Column(
                modifier =
                    Modifier.fillMaxWidth()
                        .background(
                            if (toDoListEntity.operateStatus == "YES") ColorF5
                            else Color.Transparent
                        )
                        .padding(start = 10.dp, top = 10.dp, bottom = 10.dp)
                        .constrainAs(columnRef, LinkTopToParentTop)
            ) {
                // A done task gets an extra line above the main row: a past-tense action label and
                // a next-time hint.
                if (toDoListEntity.operateStatus == "YES") {
                    Row {
                        // Maps the type string to a label; a type outside the four listed values
                        // shows no text but still takes its place in the row.
                        Text(
                            text =
                                when (type) {
                                    "WATERING" -> stringResource(R.string.dis_to_do_watered)
                                    "SPRAYING" -> stringResource(R.string.dis_to_do_sprayed)
                                    "FERTILIZING" -> stringResource(R.string.dis_to_do_fertilized)
                                    "REPOTTING" -> stringResource(R.string.dis_to_do_repotted)
                                    else -> ""
                                },
                            color = Color(0xFF898989),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                        // Reads intervalDays[1], so it needs at least two entries: with [3, 7] the
                        // text is built from 7 and the present-tense action name, while a
                        // single-entry list falls back to the generic reminder.
                        Text(
                            text =
                                if (toDoListEntity.intervalDays.size > 1)
                                    stringResource(
                                        R.string.days_after_next,
                                        toDoListEntity.intervalDays[1],
                                        when (type) {
                                            "WATERING" -> stringResource(R.string.dis_to_do_watering)
                                            "SPRAYING" -> stringResource(R.string.dis_to_do_spraying)
                                            "FERTILIZING" ->
                                                stringResource(R.string.dis_to_do_fertilizing)
                                            "REPOTTING" -> stringResource(R.string.dis_to_do_repotting)
                                            else -> ""
                                        },
                                    )
                                else stringResource(R.string.remember_to_care_for_it_next_time),
                            modifier = Modifier.padding(start = 10.dp),
                            color = Color(0xFF898989),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Only this 40 dp icon is clickable, not the whole row; a click passes the
                    // current entity to onItemClick through ItemClickAction.
                    Image(
                        painter =
                            if (toDoListEntity.operateStatus == "YES")
                                painterResource(R.mipmap.ic_to_do_list_done)
                            else painterResource(R.mipmap.ic_to_do_list_check),
                        contentDescription = null,
                        modifier =
                            Modifier.size(40.dp).clickable(onClick = ItemClickAction(onItemClick, toDoListEntity)),
                        contentScale = ContentScale.Crop,
                    )
                    // Padding comes before clip and size, so the 15 dp gap on each side sits
                    // outside the rounded 40 dp image.
                    AsyncImage(
                        model = toDoListEntity.plantImage,
                        contentDescription = null,
                        modifier =
                            Modifier.padding(horizontal = 15.dp).clip(RoundedCornerShape(8.dp)).size(40.dp),
                        contentScale = ContentScale.Crop,
                    )
                    // weight(1f) gives the title all width left after the fixed-size images and
                    // badge, and a long title is cut to one line with an ellipsis.
                    Text(
                        text = toDoListEntity.plantTitle,
                        modifier = Modifier.weight(1f),
                        color = ColorTextBlack,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // Compares text, not a number: only the exact string "0" hides the badge, and
                    // a value such as "3" shows it with that text as given.
                    if (toDoListEntity.overdueDays != "0")
                        Row(
                            modifier =
                                Modifier
                                    .height(28.dp)
                                    .background(Color(0xFF12493E), RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp))
                                    .padding(horizontal = 5.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Image(
                                painter = painterResource(R.mipmap.ic_to_do_list_alarm),
                                contentDescription = null,
                            )
                            Text(
                                text = toDoListEntity.overdueDays,
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                        }
                }
            }
            // For done tasks, a half-transparent white box is placed relative to columnRef through
            // LinkToContentBounds, which makes the finished row look faded.
            if (toDoListEntity.operateStatus == "YES")
                Box(
                    modifier =
                        Modifier.fillMaxWidth()
                            .background(Color(0x80FFFFFF))
                            .constrainAs(boxRef, LinkToContentBounds(columnRef))
                )
        }
        // SideEffect runs only after this composition has been applied, so the constraint work it
        // triggers sees the refs and constrainAs calls made above.
        SideEffect(SendConstraintSet(scope, start, end, channel))
    }
}
