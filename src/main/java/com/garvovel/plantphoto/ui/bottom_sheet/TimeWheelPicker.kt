/*
 * Draws a full-width wheel of the timeList strings with three visible rows and a rounded
 * highlighted selector. When scrolling stops, the selected index goes to DayOffsetChange, which
 * stores 15 minus the index in lastOperateDay. For example, index 0 gives 15 and index 4 gives 11.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.commandiron.wheel_picker_compose.core.WheelPickerDefaults
import com.commandiron.wheel_picker_compose.core.WheelTextPicker

internal class TimeWheelPicker(
    private val timeList: List<String>,
    private val lastOperateDay: MutableIntState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = WheelTextPicker(
        modifier = Modifier.fillMaxWidth(),
        size = DpSize(LocalConfiguration.current.screenWidthDp.dp, 150.dp),
        texts = timeList,
        rowCount = 3,
        selectorProperties = WheelPickerDefaults.selectorProperties(
            shape = RoundedCornerShape(12.dp),
            color = Color(0xFFDBF2B1),
            border = BorderStroke(0.dp, Color.Transparent)
        ),
        onScrollFinished = remember { DayOffsetChange(lastOperateDay) }
    )
}
