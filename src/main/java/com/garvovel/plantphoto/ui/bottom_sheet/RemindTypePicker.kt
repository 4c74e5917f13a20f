/*
 * Wheel selection callback that maps the picked localized unit label to a fixed remind type code
 * and returns the row.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.runtime.MutableState
import com.blankj.utilcode.util.StringUtils
import com.garvovel.plantphoto.R

class RemindTypePicker(
    private val list3: List<String>,
    private val remindType: MutableState<String>
) : Function1<Int, Int> {

    override fun invoke(row: Int): Int {
        // Labels are compared with the current string resources, and any label other than the
        // year, month or week text becomes DAY.
        remindType.value = if (list3[row] == StringUtils.getString(R.string.unit_year)) {
            "YEAR"
        } else if (list3[row] == StringUtils.getString(R.string.unit_month)) {
            "MONTH"
        } else if (list3[row] == StringUtils.getString(R.string.unit_week)) {
            "WEEK"
        } else {
            "DAY"
        }
        return row
    }
}
