/*
 * Collects a new care reminder in a full-height bottom sheet whose five rows each expand to a
 * picker, with every choice held in state remembered inside the sheet. One index, open, decides
 * which row is expanded, so opening a row closes the others. The tick builds a CareInfoEntity from
 * the current choices and the selected plant's id, with the remind time formatted as HH:mm. The
 * tick does not close the sheet, so the caller dismisses it after onSave.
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.commandiron.wheel_picker_compose.core.WheelTextPicker
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.data.entity.CareInfoEntity
import com.garvovel.plantphoto.data.entity.MyPlantEntity
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * Care type codes in wheel order; the task wheel maps a snapped index back through this list.
 */
private val careTypes = listOf("WATERING", "SPRAYING", "FERTILIZING", "REPOTTING")

/**
 * New care reminder from the garden: plant, task, repeat, time and the day it was last done. The
 * tick hands on the CareInfoEntity; it needs a plant.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddToDoSheet(plantBeanArrayList: List<MyPlantEntity>, onDismissRequest: () -> Unit, onSave: (CareInfoEntity) -> Unit) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp),
        containerColor = Color.White
    ) {
        // Defaults are the first plant, the first care type, every 1 DAY, 10:00, and last done 0
        // days ago, which is today.
        val plantIndex = remember { mutableIntStateOf(0) }
        val careType = remember { mutableStateOf(careTypes[0]) }
        val repeatCount = remember { mutableStateOf("1") }
        val repeatUnit = remember { mutableStateOf("DAY") }
        val remindTime = remember { mutableStateOf(LocalTime.of(10, 0)) }
        val lastDay = remember { mutableIntStateOf(0) }
        // Index of the expanded row, 0 to 4, or -1 when all rows are closed.
        val open = remember { mutableIntStateOf(-1) }
        // Wheels span the full screen width and are 150dp tall.
        val wheel = DpSize(LocalConfiguration.current.screenWidthDp.dp, 150.dp)
        // Returns a click lambda rather than acting: tapping the open row sets -1, and tapping any
        // other row sets its index.
        fun toggle(i: Int) = { open.intValue = if (open.intValue == i) -1 else i }
        Column(Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp, bottom = 34.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(Modifier.fillMaxWidth().padding(5.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(R.mipmap.ic_care_sheet_close), null, Modifier.size(40.dp).clickable(onClick = onDismissRequest))
                Text(stringResource(R.string.dis_home_item_remind), Modifier.weight(1f), Color(0xFF091008), 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                Image(painterResource(R.mipmap.ic_care_sheet_sure), null, Modifier.size(40.dp).clickable {
                    // With an empty plant list getOrNull gives null, and the tick saves nothing.
                    plantBeanArrayList.getOrNull(plantIndex.intValue)?.let {
                        // The third field is always the literal "YES" here; lastDay is a count of
                        // days ago, e.g. 3 for three days ago.
                        onSave(CareInfoEntity(careType.value, lastDay.intValue, "YES", repeatCount.value,
                            remindTime.value.format(DateTimeFormatter.ofPattern("HH:mm")), repeatUnit.value, plantId = it.plantId))
                    }
                })
            }
            val names = plantBeanArrayList.map { it.nickname }
            // getOrElse keeps the label empty when there are no plants.
            CareSheetItem(stringResource(R.string.dis_to_do_plant), names.getOrElse(plantIndex.intValue) { "" }, open.intValue == 0, toggle(0)) {
                WheelTextPicker(size = wheel, texts = names, rowCount = 3, startIndex = plantIndex.intValue) { plantIndex.intValue = it; null }
            }
            val careNames = careTypes.map { careTypeName(it) }
            CareSheetItem(stringResource(R.string.dis_to_do_task), careTypeName(careType.value), open.intValue == 1, toggle(1)) {
                // careType only ever holds an entry of careTypes, so indexOf finds it and the
                // wheel opens on the current task.
                WheelTextPicker(size = wheel, texts = careNames, rowCount = 3, startIndex = careTypes.indexOf(careType.value)) { careType.value = careTypes[it]; null }
            }
            CareSheetItem(stringResource(R.string.dis_to_do_repeat), repeatLabel(repeatCount.value, repeatUnit.value), open.intValue == 2, toggle(2)) {
                RemindControls(repeatCount, repeatUnit)
            }
            CareSheetItem(stringResource(R.string.dis_to_do_time), remindTime.value.format(DateTimeFormatter.ofPattern("HH:mm")), open.intValue == 3, toggle(3)) {
                TimeWheel(remindTime)
            }
            val labels = lastDayLabels()
            // lastDayLabels runs from 15 days ago to today, so lastDay 0 picks labels[15], today,
            // and lastDay 3 picks labels[12].
            CareSheetItem(stringResource(R.string.dis_to_do_last), labels[15 - lastDay.intValue], open.intValue == 4, toggle(4)) {
                // TimeWheelPicker yields a function that is called straight away to draw the
                // wheel.
                TimeWheelPicker(labels, lastDay)()
            }
        }
    }
}
