/*
 * Flips the last wheel's visibility. When the flip opens it, the repeat and time wheels are
 * closed. Closing it leaves the other two wheels unchanged.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.runtime.MutableState

internal class LastWheelToggle(
    private val lastWheelVisible: MutableState<Boolean>,
    private val repeatWheelVisible: MutableState<Boolean>,
    private val timeWheelVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val wasVisible = lastWheelVisible.value
        lastWheelVisible.value = wasVisible.not()
        // Checks the new value, so the other wheels close only on opening.
        if (lastWheelVisible.value) {
            repeatWheelVisible.value = false
            timeWheelVisible.value = false
        }
    }
}
