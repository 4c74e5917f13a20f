/*
 * Edits an existing care reminder in a full-height bottom sheet with three expandable rows: repeat
 * interval, reminder time and last-done day. Each row's state is seeded once from the entity and
 * then changes only through the pickers. This file also holds the shared helpers that AddToDoSheet
 * and CarePlantDoneSheet use for the repeat label, the care type title and the last-day labels.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.garvovel.plantphoto.data.entity.CareInfoEntity
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Care reminder editor: repeat interval, time of day and the day it was last done. The tick hands
 * the new CareInfoEntity (with the entity's todoId) to onSave.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlantCareSheet(careType: String, entity: CareInfoEntity, onDismissRequest: () -> Unit, onSave: (CareInfoEntity) -> Unit) {
    // skipPartiallyExpanded opens the sheet at full height instead of stopping halfway.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp),
        containerColor = Color.White
    ) {
        // remember seeds these only on first composition, so a new entity passed while the sheet
        // is open does not reset them.
        val repeatCount = remember { mutableStateOf(entity.remindCount) }
        val repeatUnit = remember { mutableStateOf(entity.remindType) }
        val remindHour = remember {
            // remindTime is read as HH:mm: "08:30" gives 08:30, and anything without exactly one
            // colon, such as "", falls back to 10:59.
            val arrays = entity.remindTime.split(":")
            // Both parts must be whole numbers within LocalTime range, because toInt and
            // LocalTime.of throw otherwise.
            mutableStateOf(if (arrays.size == 2) LocalTime.of(arrays[0].toInt(), arrays[1].toInt()) else LocalTime.of(10, 59))
        }
        val lastDay = remember { mutableIntStateOf(entity.lastOperateDay) }
        // One flag per row; each toggle gets its own flag first and the other two after it.
        val repeatExpanded = remember { mutableStateOf(false) }
        val timeExpanded = remember { mutableStateOf(false) }
        val lastTimeExpanded = remember { mutableStateOf(false) }
        Column(
            Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp, bottom = 34.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Row(Modifier.fillMaxWidth().padding(5.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(R.mipmap.ic_care_sheet_close), null, Modifier.size(40.dp).clickable(onClick = onDismissRequest))
                Text(careTypeName(careType), Modifier.weight(1f), Color(0xFF091008), 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                Image(
                    painterResource(R.mipmap.ic_care_sheet_sure), null,
                    Modifier.size(40.dp).clickable(onClick = SureClickHandler(onSave, careType, entity, lastDay, repeatCount, remindHour, repeatUnit))
                )
            }
            CareSheetItem(
                stringResource(R.string.dis_to_do_repeat), repeatLabel(repeatCount.value, repeatUnit.value),
                repeatExpanded.value, RepeatWheelToggle(repeatExpanded, timeExpanded, lastTimeExpanded)
            ) { RemindControls(repeatCount, repeatUnit) }
            // The time row shows the reminder as 24-hour HH:mm, e.g. 18:05.
            CareSheetItem(
                stringResource(R.string.dis_to_do_time), remindHour.value.format(DateTimeFormatter.ofPattern("HH:mm")),
                timeExpanded.value, { toggleTimeWheel(timeExpanded, repeatExpanded, lastTimeExpanded) }
            ) { TimeWheel(remindHour) }
            // Labels are built once per composition and shared by the row value and its wheel.
            val timeList = lastDayLabels()
            CareSheetItem(
                stringResource(
                    when (careType) { "SPRAYING" -> R.string.last_spraying; "WATERING" -> R.string.last_watering; "FERTILIZING" -> R.string.last_fertilizing; else -> R.string.last_repotting }
                ),
                timeList[(15 - lastDay.intValue).coerceIn(0, 15)], lastTimeExpanded.value,
                LastWheelToggle(lastTimeExpanded, repeatExpanded, timeExpanded)
            ) { TimeWheelPicker(timeList, lastDay)() }
        }
    }
}

/** "Every N unit(s)" for a repeat count and unit code. */
@Composable
internal fun repeatLabel(count: String, unit: String) = stringResource(
    R.string.dis_to_do_every, count,
    stringResource(when (unit) { "WEEK" -> R.string.unit_week; "MONTH" -> R.string.unit_month; "YEAR" -> R.string.unit_year; else -> R.string.unit_day }),
    if (count != "1" && Locale.getDefault().language.contains("en")) stringResource(R.string.unit_s) else ""
)

/** Care type code to its title; an unknown type gives "". */
@Composable
internal fun careTypeName(careType: String) = when (careType) {
    "REPOTTING" -> stringResource(R.string.dis_to_do_repotting)
    "FERTILIZING" -> stringResource(R.string.dis_to_do_fertilizing)
    "SPRAYING" -> stringResource(R.string.dis_to_do_spraying)
    "WATERING" -> stringResource(R.string.dis_to_do_watering)
    else -> ""
}

/** Labels from 15 days ago (index 0) to today (index 15), as TimeWheelPicker expects. */
@Composable
internal fun lastDayLabels() = (15 downTo 0).map {
    // Each offset maps to one label: 0 to today, 1 to yesterday, and the rest to days_ago filled
    // with the number, e.g. 5.
    when (it) {
        0 -> stringResource(R.string.today)
        1 -> stringResource(R.string.yesterday)
        else -> stringResource(R.string.days_ago, it)
    }
}
