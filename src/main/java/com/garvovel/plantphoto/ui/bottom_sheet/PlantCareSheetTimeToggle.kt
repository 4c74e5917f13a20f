/*
 * Flips the time wheel's visibility, and when that opens it, hides the repeat and last wheels so
 * that none of them shows alongside it.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

internal fun toggleTimeWheel(
    timeWheelVisible: MutableState<Boolean>,
    repeatWheelVisible: MutableState<Boolean>,
    lastWheelVisible: MutableState<Boolean>
) {
    // Delegated property: reads and writes go straight to timeWheelVisible, so the caller sees the
    // flip.
    var isTimeWheelVisible by timeWheelVisible
    isTimeWheelVisible = !isTimeWheelVisible
    // Opening the time wheel closes the other wheels
    if (isTimeWheelVisible)
    {
        // Closing the time wheel leaves the other two flags unchanged.
        repeatWheelVisible.value = false
        lastWheelVisible.value = false
    }
}
