package com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import coil3.compose.AsyncImage
import com.commandiron.wheel_picker_compose.WheelTimePicker
import com.commandiron.wheel_picker_compose.core.WheelPickerDefaults
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.data.entity.ToDoListEntity
import com.garvovel.plantphoto.ui.theme.ColorF5
import com.garvovel.plantphoto.ui.theme.ColorTextBlack
import com.garvovel.plantphoto.ui.widget.ColorButton
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * Draws a white card for one care type. Each entity becomes a row, and rows whose operateStatus is
 * "YES" count as done: they get a grey background, a caption above the row, a done icon and a
 * translucent overlay. Only the 40dp status icon is clickable, and tapping it calls onItemClick
 * with that row's entity.
 */
@Composable
fun ToDayItem(
    list: List<ToDoListEntity>,
    type: String,
    onItemClick: (ToDoListEntity) -> Unit,
) {
    // Clipping before background, with the same 20dp shape, trims the children to the rounded
    // corners as well, so a done row's grey fill does not stick out past the card corners.
    Column(
        modifier = Modifier
            .padding(top = 19.dp, start = 12.dp, end = 12.dp)
            .clip(RoundedCornerShape(20.dp))
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(20.dp))
    ) {
        // An unrecognised type falls back to the dis_to_do_unknown label here, while the caption's
        // matching when further down falls back to an empty string.
        Text(
            text = when (type) {
                "REPOTTING" -> stringResource(R.string.dis_to_do_repotted)
                "FERTILIZING" -> stringResource(R.string.dis_to_do_fertilized)
                "SPRAYING" -> stringResource(R.string.dis_to_do_sprayed)
                "WATERING" -> stringResource(R.string.dis_to_do_watered)
                else -> {
                    stringResource(R.string.dis_to_do_unknown)
                }
            },
            color = ColorTextBlack,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp)
        )
        // Each entity gets its own ConstraintLayout, so the overlay can be pinned to that row
        // alone; an empty list draws only the header.
        list.forEachIndexed { index, item ->
            ConstraintLayout() {
                // image refers to the row's content column and wateredBg to the overlay that is
                // constrained to it.
                val (image, wateredBg) = createRefs()
                // The column is linked only to the parent's top, start and end, so its own height
                // sets the height of the layout.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(image) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .background(if (item.operateStatus == "YES") ColorF5 else Color.Transparent)
                    .padding(start = 10.dp, top = 10.dp, end = 0.dp, bottom = 10.dp)
                ) {
                    if (item.operateStatus == "YES") {
                        Row(verticalAlignment = Alignment.Top) {
                            Text(
                                text = when (type) {
                                    "REPOTTING" -> stringResource(R.string.dis_to_do_repotted)
                                    "FERTILIZING" -> stringResource(R.string.dis_to_do_fertilized)
                                    "SPRAYING" -> stringResource(R.string.dis_to_do_sprayed)
                                    "WATERING" -> stringResource(R.string.dis_to_do_watered)
                                    else -> {
                                        ""
                                    }
                                },
                                fontSize = 12.sp,
                                color = Color(0xFF898989),
                                fontWeight = FontWeight.SemiBold
                            )
                            // When intervalDays has at least two elements, the element at index 1
                            // goes into days_after_next together with the present-participle
                            // label. For example, with a second element of 7 and type WATERING,
                            // the string is formatted with 7 and the watering label. With zero or
                            // one element, the generic remember_to_care_for_it_next_time text is
                            // shown instead.
                            Text(
                                text = if (item.intervalDays.size > 1) {
                                    stringResource(
                                        R.string.days_after_next,
                                        item.intervalDays[1],
                                        when (type) {
                                            "REPOTTING" -> stringResource(R.string.dis_to_do_repotting)
                                            "FERTILIZING" -> stringResource(R.string.dis_to_do_fertilizing)
                                            "SPRAYING" -> stringResource(R.string.dis_to_do_spraying)
                                            "WATERING" -> stringResource(R.string.dis_to_do_watering)
                                            else -> {
                                                ""
                                            }
                                        }
                                    )
                                } else {
                                    stringResource(R.string.remember_to_care_for_it_next_time)
                                },
                                fontSize = 12.sp,
                                color = Color(0xFF898989),
                                fontWeight = FontWeight.Medium,
                                modifier = Modifier.padding(start = 10.dp)
                            )
                        }

                    }
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .fillMaxWidth(),
                    ) {
                        // The icon swaps between the done and check mipmaps according to status.
                        // The click handler sits on this image only, not on the whole row.
                        Image(
                            painter = painterResource(
                                id = if (item.operateStatus == "YES") {
                                    R.mipmap.ic_to_do_list_done
                                } else {
                                    R.mipmap.ic_to_do_list_check
                                }
                            ),
                            modifier = Modifier
                                .size(40.dp)
                                .clickable { onItemClick(item) },
                            contentDescription = null,
                            contentScale = ContentScale.Crop
                        )
                        // Coil loads plantImage asynchronously as the model, cropped into a 40dp
                        // square with 8dp rounded corners.
                        AsyncImage(
                            modifier = Modifier
                                .padding(horizontal = 15.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .size(40.dp),
                            model = item.plantImage,
                            contentDescription = null,
                            contentScale = ContentScale.Crop
                        )
                        // weight(1f) gives the title all the width left over after the images,
                        // which pushes the overdue badge to the end, and the title is cut to one
                        // ellipsized line.
                        Text(
                            text = item.plantTitle,
                            color = ColorTextBlack,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            modifier = Modifier.weight(1f)
                        )
                        // overdueDays is a string, and the badge appears whenever it is not
                        // exactly "0". Only the start corners are rounded because the row has 0dp
                        // end padding, so the badge sits flush against the card's right edge.
                        if (item.overdueDays != "0") {
                            Row(
                                modifier = Modifier
                                    .height(28.dp)
                                    .background(
                                        Color(0xFF12493E),
                                        RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)
                                    )
                                    .padding(horizontal = 5.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(R.mipmap.ic_to_do_list_alarm),
                                    contentDescription = null
                                )
                                Text(
                                    text = item.overdueDays,
                                    color = Color.White,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold,
                                )
                            }
                        }

                    }
                }
                // Translucent overlay covering a completed item
                if (item.operateStatus == "YES") {
                    // The overlay is linked to all four edges of the content column and is
                    // composed after it, so it draws above the row.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color(0x80FFFFFF))
                            .constrainAs(wateredBg) {
                                top.linkTo(image.top)
                                start.linkTo(image.start)
                                end.linkTo(image.end)
                                bottom.linkTo(image.bottom)

                            }
                    )
                }
            }
            // The divider goes between rows only, never after the last one.
            if (index != list.size - 1) {
                HorizontalDivider(thickness = 1.dp, color = Color(0xFFEFEFEF))
            }
        }
    }
}

/**
 * A read-only version of the card: it has no status styling, no click callback and no outer
 * padding or clip, and its header uses ExtraBold. Each row shows just the plant image and title.
 */
@Composable
fun RecentItemItem(
    list: List<ToDoListEntity>,
    type: String,
) {
    // The background is drawn with a rounded shape but nothing is clipped; the rows here have no
    // background of their own.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(20.dp))
    ) {
        Text(
            text = when (type) {
                "REPOTTING" -> stringResource(R.string.dis_to_do_repotted)
                "FERTILIZING" -> stringResource(R.string.dis_to_do_fertilized)
                "SPRAYING" -> stringResource(R.string.dis_to_do_sprayed)
                "WATERING" -> stringResource(R.string.dis_to_do_watered)
                else -> {
                    stringResource(R.string.dis_to_do_unknown)
                }
            },
            color = ColorTextBlack,
            fontSize = 18.sp,
            fontWeight = FontWeight.ExtraBold,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp)
        )
        // Rows keep the same 10dp padding and 40dp image as ToDayItem, so the two lists line up
        // when shown together.
        list.forEachIndexed { index, item ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 10.dp, end = 0.dp, bottom = 10.dp),
            ) {
                AsyncImage(
                    modifier = Modifier
                        .padding(horizontal = 15.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .size(40.dp),
                    model = item.plantImage,
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
                Text(
                    text = item.plantTitle,
                    color = ColorTextBlack,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.weight(1f)
                )
            }
            if (index != list.size - 1) {
                HorizontalDivider(thickness = 1.dp, color = Color(0xFFEBEBEB))
            }
        }
    }
}

/**
 * A full-screen dialog with a white sheet anchored to the bottom and a header image overlapping
 * the sheet's top edge, asking the user to confirm a care action.
 */
@Composable
fun NotificationSheet(
    onDismissRequest: () -> Unit,
    titlePart: String,
    careType: String,
    didOnClick: () -> Unit,
    laterOnClick: () -> Unit,
) {
    // Turning off usePlatformDefaultWidth lets the dialog content span the full screen width. A
    // back press or an outside tap calls onDismissRequest.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // This Box stacks the sheet and the image. The sheet's 56dp top padding leaves room
            // for the 103dp image at TopCenter, so the image overlaps the white area by 103 − 56 =
            // 47dp.
            Box(
                modifier = Modifier.align(Alignment.BottomCenter)
            ) {
                Column(
                    modifier = Modifier
                        .padding(top = 56.dp)
                        .fillMaxWidth()
                        .background(
                            Color.White, RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp)
                        )
                        .padding(start = 22.dp, end = 22.dp, top = 37.dp, bottom = 34.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // The past-tense label is computed once and used in the title, the first
                    // button and the third button's text; an unknown careType gives an empty
                    // string.
                    val actionType = when (careType) {
                        "REPOTTING" -> stringResource(R.string.dis_to_do_repotted)
                        "FERTILIZING" -> stringResource(R.string.dis_to_do_fertilized)
                        "SPRAYING" -> stringResource(R.string.dis_to_do_sprayed)
                        "WATERING" -> stringResource(R.string.dis_to_do_watered)
                        else -> ""
                    }
                    // titlePart and actionType fill the two format arguments of
                    // dis_to_do_it_s_time_to, in that order.
                    Text(
                        text = stringResource(R.string.dis_to_do_it_s_time_to, titlePart, actionType),
                        color = Color(0xFF091008),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 15.dp)
                    )
                    // The first button reads the action label itself and runs didOnClick.
                    NotificationButton(
                        didOnClick,
                        actionType
                    )
                    NotificationButton(
                        laterOnClick,
                        stringResource(R.string.dis_to_do_reminder_later)
                    )
                    // The "no today" button reuses onDismissRequest, so it acts exactly like
                    // dismissing the dialog.
                    NotificationButton(
                        onDismissRequest,
                        stringResource(R.string.dis_to_do_no_today, actionType)
                    )
                }
                Image(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .size(103.dp),
                    painter = painterResource(
                        id = R.mipmap.ic_notification_dialog_top
                    ),
                    contentDescription = null,
                )

            }
        }
    }
}

/**
 * A bottom sheet dialog for moving a reminder to a later time. The lint suppression covers the use
 * of LocalConfiguration.screenWidthDp for the picker width.
 */
@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun NotificationLaterSheet(
    notificationTime: LocalTime,
    onDismissRequest: () -> Unit,
    onReturnClick: () -> Unit,
    onSureClick: (LocalTime) -> Unit,
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .background(
                        Color.White, RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp)
                    )
                    .padding(start = 12.dp, top = 27.dp, end = 12.dp, bottom = 34.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // remember has no key, so the state is set from notificationTime at first
                // composition. A later change to the parameter does not reset it while the dialog
                // stays in composition.
                val time = remember { mutableStateOf(notificationTime) }
                Text(
                    text = stringResource(R.string.dis_to_do_reminder_later),
                    color = Color(0xFF091008),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                Column(
                    modifier = Modifier
                        .padding(top = 24.dp, bottom = 13.dp)
                        .background(
                            Color(0xFFF3F3F3),
                            RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 12.dp, vertical = 20.dp),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = stringResource(R.string.dis_to_do_time),
                            color = ColorTextBlack,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start,
                            modifier = Modifier.weight(1f)
                        )
                        // Formats as a 24-hour clock with zero padding, for example 9:05 pm shows
                        // as 21:05.
                        Text(
                            text = time.value.format(DateTimeFormatter.ofPattern("HH:mm")),
                            color = ColorTextBlack,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Image(
                            painter = painterResource(
                                id = R.mipmap.ic_care_sheet_expand
                            ),
                            contentDescription = null
                        )
                    }
                    // The earliest selectable time is one minute after notificationTime: 21:30
                    // gives 21:31. LocalTime.plusMinutes wraps at midnight, so 23:59 gives a
                    // minimum of 00:00. The wheel is as wide as the screen in dp and 150dp tall.
                    WheelTimePicker(
                        modifier = Modifier.fillMaxWidth(),
                        startTime = time.value,
                        minTime = notificationTime.plusMinutes(1),
                        size = DpSize(LocalConfiguration.current.screenWidthDp.dp, 150.dp),
                        textColor = Color(0xFF091008),
                        selectorProperties = WheelPickerDefaults.selectorProperties(
                            shape = RoundedCornerShape(12.dp),
                            color = Color(0xFFDBF2B1),
                            border = BorderStroke(0.dp, Color.Transparent)
                        )
                    ) {
                        // Every wheel change writes to the state, which recomposes the HH:mm text
                        // above.
                        time.value = it
                    }
                }
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Return calls onReturnClick, which is a separate callback from
                    // onDismissRequest, so the caller decides what going back means.
                    Button(
                        onClick = onReturnClick,
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFE5E5E5),
                            contentColor = ColorTextBlack
                        ),
                        content = buttonContent
                    )
                    // Nothing is passed out while the wheel turns; only this tap hands the current
                    // picked time to onSureClick.
                    ColorButton(
                        modifier = Modifier
                            .weight(1f)
                            .height(40.dp),
                        text = stringResource(R.string.ok),
                        radius = 12.dp
                    ) {
                        onSureClick(time.value)
                    }
                }

            }
        }
    }
}

/**
 * A full-width 55dp pill button on a light green background.
 */
@Composable
fun NotificationButton(onClick: () -> Unit, text: String) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(55.dp),
        shape = RoundedCornerShape(28.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(0xFFEDF9D8),
            contentColor = ColorTextBlack
        )
    ) {
        // LocalContentColor.current picks up the contentColor set in buttonColors, so the text
        // colour follows the button colours.
        Text(
            text = text,
            color = LocalContentColor.current,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
