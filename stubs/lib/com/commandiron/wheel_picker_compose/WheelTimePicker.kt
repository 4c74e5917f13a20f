// Stand-in for WheelPickerCompose (com.commandiron:WheelPickerCompose), not served here: the members the app calls.
package com.commandiron.wheel_picker_compose

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.commandiron.wheel_picker_compose.core.SelectorProperties
import com.commandiron.wheel_picker_compose.core.WheelPickerDefaults
import com.commandiron.wheel_picker_compose.core.WheelTextPicker
import java.time.LocalTime

/** Hour and minute wheels; a time before minTime is reported as minTime. */
@Composable
fun WheelTimePicker(
    modifier: Modifier = Modifier,
    startTime: LocalTime = LocalTime.now(),
    minTime: LocalTime = LocalTime.MIN,
    size: DpSize = DpSize(128.dp, 128.dp),
    textColor: Color = LocalContentColor.current,
    selectorProperties: SelectorProperties = WheelPickerDefaults.selectorProperties(),
    onSnappedTime: (snappedTime: LocalTime) -> Unit = {},
) {
    val time = remember { arrayOf(maxOf(startTime, minTime)) }
    val half = DpSize(size.width / 2, size.height)
    fun snap(hour: Int = time[0].hour, minute: Int = time[0].minute): Int? {
        val picked = LocalTime.of(hour, minute)
        time[0] = maxOf(picked, minTime)
        onSnappedTime(time[0])
        // The stub always returns null, so neither wheel scrolls back when a time before minTime
        // is raised to minTime, and the wheels keep showing the earlier time. The library instead
        // scrolls the wheel back to the allowed time.
        return null
    }
    Row(modifier) {
        WheelTextPicker(startIndex = time[0].hour, size = half, texts = (0..23).map { "%02d".format(it) }, rowCount = 3,
            color = textColor, selectorProperties = selectorProperties) { snap(hour = it) }
        WheelTextPicker(startIndex = time[0].minute, size = half, texts = (0..59).map { "%02d".format(it) }, rowCount = 3,
            color = textColor, selectorProperties = selectorProperties) { snap(minute = it) }
    }
}
