/*
 * Draws the reminder-interval row as three side-by-side wheel pickers: a fixed label, a count from
 * 30 down to 1, and a time unit. The caller owns both MutableState values. Each wheel reads its
 * start position from them and writes back when scrolling settles, so the row keeps no state of
 * its own. The selector shapes round only the outer ends, which joins the three highlights into
 * one band of the same colour.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.commandiron.wheel_picker_compose.core.WheelPickerDefaults
import com.commandiron.wheel_picker_compose.core.WheelTextPicker
import com.garvovel.plantphoto.R

@Composable
internal fun RemindControls(
    remindCount: MutableState<String>,
    remindType: MutableState<String>
) {
    // The first wheel holds only this single label and has no scroll callback, so it displays text
    // and never changes either state.
    val remindTypeList = listOf(
        stringResource(R.string.every)
    )
    // Counts are kept as strings, so the start index is found by matching text; a stored "7" sits
    // at index 23 because the list descends from 30.
    val countList = (30 downTo 1).map { remindCountValue ->
        remindCountValue.toString()
    }
    val rootWidth = LocalConfiguration.current.screenWidthDp
    // Each wheel gets a third of the screen width in dp; on a 360 dp screen that is 120 dp wide by
    // 150 dp tall.
    val pickersSize = DpSize((rootWidth/3f).dp, 150.dp)
    Row {
        val customizedWheelTextPickerSelectorPropsRemindType =
            WheelPickerDefaults.selectorProperties(
                shape = RoundedCornerShape(topStart = 12.dp, bottomStart = 12.dp),
                border = BorderStroke(0.dp, Color.Transparent),
                color = Color(0xFFDBF2B1),
            )
        WheelTextPicker(
            texts = remindTypeList,
            rowCount = 3,
            size = pickersSize,
            selectorProperties = customizedWheelTextPickerSelectorPropsRemindType
        )

        val customizedWheelTextPickerSelectorPropsRemindCount =
            WheelPickerDefaults.selectorProperties(
                shape = RectangleShape,
                border = BorderStroke(0.dp, Color.Transparent),
                color = Color(0xFFDBF2B1),
            )
        // The picked count is written back by position: snapping to index 0 stores "30", and index
        // 29 stores "1".
        WheelTextPicker(
            texts = countList,
            startIndex = countList.indexOf(remindCount.value),
            rowCount = 3,
            size = pickersSize,
            selectorProperties = customizedWheelTextPickerSelectorPropsRemindCount,
            onScrollFinished = remember(countList) {
                { snappedIndex: Int ->
                    remindCount.value = countList[snappedIndex]
                    // The callback returns null rather than an index. countList compares by
                    // content, so the remember key stays equal across recompositions and the same
                    // lambda is reused.
                    null
                }
            },
            modifier = Modifier.weight(1f)
        )

        // This list shadows the single-label list above. Its order must match the index-to-key
        // mapping in the scroll callback below, because the stored key is recovered by position
        // alone.
        val remindTypeList = listOf(
            stringResource(R.string.unit_year),
            stringResource(R.string.unit_month),
            stringResource(R.string.unit_week),
            stringResource(R.string.unit_day)
        )
        val customizedWheelTextPickerSelectorPropsRemindType1 =
            WheelPickerDefaults.selectorProperties(
                shape = RoundedCornerShape(topEnd = 12.dp, bottomEnd = 12.dp),
                border = BorderStroke(0.dp, Color.Transparent),
                color = Color(0xFFDBF2B1),
            )
        // The stored key is turned into its localized label and then into a position, so "WEEK"
        // starts at index 2; any key other than YEAR, MONTH or WEEK starts on the day unit at
        // index 3.
        WheelTextPicker(
            texts = remindTypeList,
            startIndex = remindTypeList.indexOf(
                when(remindType.value) {
                    "YEAR" ->   stringResource(R.string.unit_year)
                    "MONTH" ->  stringResource(R.string.unit_month)
                    "WEEK" ->   stringResource(R.string.unit_week)
                    else ->   stringResource(R.string.unit_day)
                }
            ),
            rowCount = 3,
            size = DpSize(rootWidth.dp/3, 150.dp),
            selectorProperties = customizedWheelTextPickerSelectorPropsRemindType1,
            onScrollFinished = remember(remindTypeList) {
                { snappedIndex: Int ->
                    // Map the localized unit back to its stored key
                    remindType.value = when (snappedIndex) {
                        0 -> "YEAR"
                        1 -> "MONTH"
                        2 -> "WEEK"
                        else -> "DAY"
                    }
                    // Returns null instead of an index, as the count wheel does.
                    null
                }
            },
            modifier = Modifier
        )
    }
}
