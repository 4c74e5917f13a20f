/*
 * Shows a time wheel as wide as the screen, bound to the caller's reminder time. It opens at the
 * current value and writes each snapped time back into the same MutableState.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.commandiron.wheel_picker_compose.WheelTimePicker
import com.commandiron.wheel_picker_compose.core.WheelPickerDefaults
import java.time.LocalTime

@Composable
internal fun TimeWheel(remindTime: MutableState<LocalTime>) {
    // The snap callback is remembered without a key, so it is created once and the picker gets the
    // same lambda on every recomposition; that lambda writes to the state object captured on first
    // composition.
    WheelTimePicker(
        startTime = remindTime.value,
        size = DpSize(LocalConfiguration.current.screenWidthDp.dp, 150.dp),
        selectorProperties = WheelPickerDefaults.selectorProperties(
            shape = RoundedCornerShape(12.dp),
            border = BorderStroke(0.dp, Color.Transparent),
            color = Color(0xFFDBF2B1),
        ),
        onSnappedTime = remember { { snappedTime: LocalTime -> remindTime.value = snappedTime } },
        modifier = Modifier
            .fillMaxWidth(),
        textColor = Color(0xFF091008),
    )
}
