/*
 * Builds a bottom sheet for editing one care reminder of a CareInfoEntity: repeat count and cycle,
 * reminder time, and days since the last care action. A ConstraintLayout pins a white, top-rounded
 * panel to the bottom and, while isIntroFinished is false, stacks a hint column directly above it.
 * The panel copies the entity's fields into local Compose state, edits them through three
 * expandable rows, and only on the confirm icon builds an updated copy for onSureClick. The close
 * icon calls onCancelClick and passes nothing back. Nothing here sets isIntroFinished, so the
 * hint's visibility is left to the caller.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.data.entity.CareInfoEntity
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * careType is matched as exact upper-case strings; any other value gives an empty header title and
 * falls back to the repotting label on the last row.
 */
@Composable
fun PlantCareConstraintLayoutContent(
    isIntroFinished: MutableState<Boolean>,
    careType: String,
    entity: CareInfoEntity,
    onCancelClick: () -> Unit,
    onSureClick: (CareInfoEntity) -> Unit,
    modifier: Modifier = Modifier,
) {
    ConstraintLayout(modifier = modifier) {
        // The first reference goes to the panel and the second to the hint; the hint's constraints
        // point at the panel's top, so both references are created before either constrainAs
        // block.
        val createRefs = createRefs()
        val popupBoxRef = createRefs.component1()
        val introRef = createRefs.component2()

        //未完成引导时，在弹框上方显示提示
        if (!isIntroFinished.value) {
            // The hint's bottom is linked to the panel's top and it is centred between the
            // parent's edges, so it rides on top of the panel however tall the panel grows.
            Column(
                modifier = Modifier.constrainAs(
                    ref = introRef,
                    constrainBlock = {
                        bottom.linkTo(popupBoxRef.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                Text(
                    text = stringResource(R.string.please_set_your_reminder_time),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )

                Image(
                    painter = painterResource(R.mipmap.ic_care_info_sheet_intro),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(vertical = 17.dp)
                        .size(78.dp),
                )
            }
        }

        // The panel is constrained only at the bottom and takes the full width. The background
        // comes before padding in the chain, so the white rounded fill also covers the padded
        // area, including the larger 34dp bottom inset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(
                    ref = popupBoxRef,
                    constrainBlock = {
                        bottom.linkTo(parent.bottom)
                    }
                )
                .background(Color.White, RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
                .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 34.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {

            //当前设置的重复次数
            val currentFrequency: MutableState<String> = remember { mutableStateOf(entity.remindCount) }
            //当前设置的重复周期
            val currentCycle: MutableState<String> = remember { mutableStateOf(entity.remindType) }
            //当前设置的提醒时间
            val currentTime: MutableState<LocalTime> = remember {
                // remindTime must split into exactly two parts, e.g. "08:30" gives 8:30, while
                // "08:30:00" or an empty value falls back to 10:59; a non-numeric or out-of-range
                // part throws from toInt or LocalTime.of. Like the other remembered values, this
                // runs only on first composition, so a different entity passed later keeps the
                // earlier state.
                val split = entity.remindTime.split(":")
                mutableStateOf(
                    if (split.size == 2) LocalTime.of(split[0].toInt(), split[1].toInt())
                    else LocalTime.of(10, 59)
                )
            }
            //上次操作距今的天数
            val lastOperateTime: MutableIntState = remember { mutableIntStateOf(entity.lastOperateDay) }

            // Header row: close icon, title, confirm icon.
            Row(
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth()
                    .padding(5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Cancelling discards the local edits; the entity passed in is never changed here.
                val current = Modifier.size(40.dp)
                Image(
                    painter = painterResource(R.mipmap.ic_care_sheet_close),
                    contentDescription = null,
                    modifier = current
                        .clickable { onCancelClick() }
                )

                // Each known care type maps to its own title string; unknown types leave the title
                // blank.
                val title: String = when (careType) {
                    "WATERING" -> {
                        stringResource(R.string.dis_to_do_watering)
                    }
                    "FERTILIZING" -> {
                        stringResource(R.string.dis_to_do_fertilizing)
                    }
                    "SPRAYING" -> {
                        stringResource(R.string.dis_to_do_spraying)
                    }
                    "REPOTTING" -> {
                        stringResource(R.string.dis_to_do_repotting)
                    }
                    else -> {
                        ""
                    }
                }

                // weight(1f) lets the title take all width left between the two 40dp icons, so
                // centred text stays centred in the sheet.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF091008),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                val current1 = Modifier.size(40.dp)

                Image(
                    painter = painterResource(R.mipmap.ic_care_sheet_sure),
                    contentDescription = null,
                    modifier = current1
                        .clickable {
                            // copy keeps every other field of the entity and replaces the four
                            // edited ones; the time is written back zero-padded, e.g. 8:05 becomes
                            // "08:05", the same layout the parser above reads.
                            onSureClick(
                                entity.copy(
                                    remindCount = currentFrequency.value,
                                    remindType = currentCycle.value,
                                    remindTime = currentTime.value.format(DateTimeFormatter.ofPattern("HH:mm")),
                                    lastOperateDay = lastOperateTime.intValue,
                                )
                            )
                        }
                )
            }

            // Each row's toggle flips its own flag and clears the other two, so at most one row is
            // open at a time; all start closed.
            var expandFrequency by remember { mutableStateOf(false) }
            var expandTime by remember { mutableStateOf(false) }
            var expandDate by remember { mutableStateOf(false) }

            val disToDoRepeatText = stringResource(R.string.dis_to_do_repeat)

            // The repeat text fills dis_to_do_every with the raw count, a unit word and a plural
            // suffix. Any cycle other than MONTH, YEAR or WEEK is shown as days. The suffix is
            // empty only when the count string is exactly "1"; "2" with WEEK under an English
            // default locale gets unit_s, while "01" still counts as plural.
            val disToDoRepeatValueText =  stringResource(
                R.string.dis_to_do_every,
                currentFrequency.value,
                when(currentCycle.value){
                    "MONTH" -> stringResource(R.string.unit_month)
                    "YEAR" -> stringResource(R.string.unit_year)
                    "WEEK" -> stringResource(R.string.unit_week)
                    else -> stringResource(R.string.unit_day)
                },
                if (currentFrequency.value == "1"){
                    ""
                }else{
                    // The check is a substring match on the default locale's language code; any
                    // code that does not contain "en" gets no suffix.
                    val language = Locale.getDefault().language
                    if (language.contains("en")) {
                        stringResource(R.string.unit_s)
                    }else{
                        ""
                    }
                }
            )
            //重复事件-项目
            CareSheetItem(
                title = disToDoRepeatText,
                value = disToDoRepeatValueText,
                expanded = expandFrequency,
                toggle = {
                    expandFrequency = !expandFrequency
                    expandTime = false
                    expandDate = false
                },
                content = {
                    RemindControls(currentFrequency, currentCycle)
                }
            )
            //时间-项目
            val disToDoTimeText = stringResource(R.string.dis_to_do_time)
            // The row shows currentTime as HH:mm and hands the same state object to TimeWheel, so
            // the displayed value follows whatever that state holds.
            CareSheetItem(
                title = disToDoTimeText,
                value = currentTime.value.format(DateTimeFormatter.ofPattern("HH:mm")),
                expanded = expandTime,
                toggle = {
                    expandTime = !expandTime
                    expandFrequency = false
                    expandDate = false
                },
                content = {
                    TimeWheel(currentTime)
                }
            )

            //从15天前到今天的选项
            val days = mutableListOf<String>()
            // The list runs oldest first: index 0 is 15 days ago, 14 is yesterday and 15 is today.
            // It is rebuilt on every recomposition. The row value is read at index 15 minus
            // lastOperateDay, clamped to 0..15, so 3 gives index 12 ("3 days ago"), 20 clamps to
            // index 0, and a negative value shows today.
            for (i in 15 downTo 0) {
                val day = if (i == 0) {
                    stringResource(R.string.today)
                } else if (i == 1) {
                    stringResource(R.string.yesterday)
                } else {
                    stringResource(R.string.days_ago, i)
                }
                days.add(day)
            }

            // The label follows careType; FERTILIZING, SPRAYING and WATERING have their own
            // strings and every other type uses the repotting label.
            val lastWateringText = stringResource(
                when(careType){
                    "FERTILIZING"  -> R.string.last_fertilizing
                    "SPRAYING"  -> R.string.last_spraying
                    "WATERING"  -> R.string.last_watering
                    else -> R.string.last_repotting
                }
            )

            //列表倒序排列，下标 15 对应今天
            val lastWateringValueText = days[(15 - lastOperateTime.value).coerceIn(0, 15)]
            //上次 浇水
            CareSheetItem(
                title = lastWateringText,
                value = lastWateringValueText,
                expanded = expandDate,
                toggle = {
                    expandDate = !expandDate
                    expandFrequency = false
                    expandTime = false
                },
                content = {

                }
            )
        }
    }
}
