/*
 * Tap handler for the repeat row that flips the repeat wheel's visibility and keeps the three
 * wheels from being open together.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.runtime.MutableState

class RepeatWheelToggle(
    private val repeatWheelVisible: MutableState<Boolean>,
    private val timeWheelVisible: MutableState<Boolean>,
    private val lastWheelVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // 点击重复部分切换重复滚轮的显示
        repeatWheelVisible.value = !repeatWheelVisible.value

        // The time and last wheels are hidden only when the repeat wheel opens. Closing it leaves
        // them as they are.
        if (repeatWheelVisible.value) {
            // 如果重复滚轮显示，则其他滚轮需要隐藏
            timeWheelVisible.value = false
            lastWheelVisible.value = false
        }
    }
}
