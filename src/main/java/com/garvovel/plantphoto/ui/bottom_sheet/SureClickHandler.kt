package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.garvovel.plantphoto.data.entity.CareInfoEntity
import com.lorvalio.basecommon.utils.CacheUtils
import java.time.LocalTime
import java.time.format.DateTimeFormatter

class SureClickHandler(
    private val onSureClick: (entity: CareInfoEntity) -> Unit,
    private val careType: String,
    private val entity: CareInfoEntity,
    private val lastOperateDay: MutableIntState,
    private val remindCount: MutableState<String>,
    private val remindTime: MutableState<LocalTime>,
    private val remindType: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        // 确认按钮相应
        CacheUtils.getInstance().put("IS_INTRO_CARE_INFO_SHEET_FINISH", true)

        // The remind time is formatted as 24-hour HH:mm, so 9:05 PM becomes 21:05. The third field
        // is always YES.
        onSureClick.invoke(
            CareInfoEntity(
                careType,
                lastOperateDay.intValue,
                "YES",
                remindCount.value,
                remindTime.value.format(DateTimeFormatter.ofPattern("HH:mm")),
                remindType.value,
                entity.todoId
            )
        )
    }
}
