/*
 * Wheel selection callback that stores the label at the picked row as the remind count and returns
 * the row unchanged.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.runtime.MutableState

class RemindCountPicker(
    private val list2: List<String>,
    private val remindCount: MutableState<String>,
) : Function1<Int, Int> {

    override fun invoke(row: Int): Int {
        remindCount.value = list2[row]
        return row
    }
}
