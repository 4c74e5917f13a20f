package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.runtime.MutableIntState

/**
 * Passes the index through unchanged; index 0 stores 15 and index 15 stores 0.
 */
internal class DayOffsetChange(
    private val lastOperateDay: MutableIntState
) : (Int) -> Int {
    // The wheel index counts the days down from 15.
    override fun invoke(value: Int) = value.also { lastOperateDay.intValue = 15 - it }
}
