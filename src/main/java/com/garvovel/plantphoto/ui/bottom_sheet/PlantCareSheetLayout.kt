/*
 * Builds a plant-care reminder bottom sheet as the content of a ConstraintLayout, driving the
 * layout's scope directly, and the file-level suppressions allow reading scope members that are
 * not otherwise visible. Each composition marks contentTracker, records the scope's helper hash,
 * resets the scope, and creates two refs. One is an intro block, shown until isIntroFinish turns
 * true and placed against the main panel. The other is the white main panel pinned by
 * BottomConstraint. The panel keeps editable copies of the entity's repeat count, unit, reminder
 * time and last-done day, shows them in three expandable rows, and passes them to the confirm
 * handler. If the helper hash changed during composition, onHelpersChanged runs afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.data.entity.CareInfoEntity
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Fields are only read here; contentTracker and isIntroFinish are MutableState supplied by the
 * caller, and entity only seeds the state remembered inside invoke.
 */
internal class PlantCareSheetLayout(
    private val contentTracker: MutableState<Any>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val isIntroFinish: MutableState<Boolean>,
    private val careType: String,
    private val entity: CareInfoEntity,
    private val onCancelClick: () -> Unit,
    private val onSureClick: (CareInfoEntity) -> Unit
) {
    @Composable
    operator fun invoke() {
        // This is a state write on every composition of this content, visible to anything reading
        // contentTracker.
        contentTracker.value = Unit
        // Captured before reset so it can be compared with the hash after all constraints below
        // are declared.
        val helpersHashCode = scope.helpersHashCode
        // The reset comes before createRefs, so refs are created in a cleared scope on each pass.
        scope.reset()

        // Both refs are created on every pass, even when the intro block is not composed.
        val (mainContainerRef, introContainerRef) = scope.createRefs()

        // The intro's constraint takes mainContainerRef, so its placement depends on the main
        // panel.
        if (!isIntroFinish.value) {
            Column(
                modifier = with(scope) { Modifier.constrainAs(introContainerRef, SheetTopConstraint(mainContainerRef)) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = R.string.please_set_your_reminder_time),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                Image(
                    painter = painterResource(id = R.mipmap.ic_care_info_sheet_intro),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(vertical = 17.dp)
                        .size(78.dp)
                )
            }
        }

        // constrainAs is applied before background and padding, so the rounded white background
        // and inner padding belong to the constrained panel.
        Column(
            modifier = with(scope) {
                Modifier
                    .fillMaxWidth()
                    .constrainAs(mainContainerRef, BottomConstraint)
            }
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp)
                )
                .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 34.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // State variables
            val repeatCount = remember { mutableStateOf(entity.remindCount) }
            // These remember calls have no keys, so the values are copied from entity only the
            // first time this slot composes; a different entity passed later keeps the old values.
            val repeatUnit = remember { mutableStateOf(entity.remindType) }
            val remindHour = remember {
                // remindTime is expected as "hours:minutes": "08:30" gives 08:30, while "8" splits
                // into one part and falls back to 10:59; both parts must be numeric and in range,
                // since toInt and LocalTime.of throw otherwise.
                val arrays = entity.remindTime.split(":")
                mutableStateOf(
                    if (arrays.size == 2) LocalTime.of(arrays[0].toInt(), arrays[1].toInt())
                    else LocalTime.of(10, 59)
                )
            }
            // Holds the number of days since the care was last done, which later selects an entry
            // of timeList.
            val lastDay = remember { mutableIntStateOf(entity.lastOperateDay) }

            // Header
            Row(
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth()
                    .padding(5.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_care_sheet_close),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .clickable(onClick = onCancelClick)
                )
                // An unrecognised careType gives an empty title.
                Text(
                    text = when (careType) {
                        "REPOTTING" -> stringResource(id = R.string.dis_to_do_repotting)
                        "FERTILIZING" -> stringResource(id = R.string.dis_to_do_fertilizing)
                        "SPRAYING" -> stringResource(id = R.string.dis_to_do_spraying)
                        "WATERING" -> stringResource(id = R.string.dis_to_do_watering)
                        else -> ""
                    },
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF091008),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                // SureClickHandler receives the state holders themselves rather than their current
                // values, along with careType and the original entity.
                Image(
                    painter = painterResource(id = R.mipmap.ic_care_sheet_sure),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .clickable(
                            onClick = SureClickHandler(onSureClick, careType, entity, lastDay, repeatCount, remindHour, repeatUnit)
                        )
                )
            }

            // Toggle states
            val repeatExpanded = remember { mutableStateOf(false) }
            // Each toggle receives its own flag first and the other two flags after it.
            val timeExpanded = remember { mutableStateOf(false) }
            // In the repeat row below, unknown units display as days, and the plural suffix is
            // added only when the count is not "1" and the default locale's language contains
            // "en". For example, count "3" with unit "WEEK" formats with "3", the week text and
            // the suffix, while count "1" formats with an empty suffix.
            val lastTimeExpanded = remember { mutableStateOf(false) }

            // Repeat item
            CareSheetItem(
                title = stringResource(R.string.dis_to_do_repeat),
                value = stringResource(
                    R.string.dis_to_do_every,
                    repeatCount.value,
                    when (repeatUnit.value) {
                        "WEEK" -> stringResource(id = R.string.unit_week)
                        "MONTH" -> stringResource(id = R.string.unit_month)
                        "YEAR" -> stringResource(id = R.string.unit_year)
                        else -> stringResource(id = R.string.unit_day)
                    },
                    if (repeatCount.value != "1" && Locale.getDefault().language.contains("en")) stringResource(id = R.string.unit_s) else ""
                ),
                expanded = repeatExpanded.value,
                toggle = RepeatWheelToggle(repeatExpanded, timeExpanded, lastTimeExpanded)
            ) { RemindControls(repeatCount, repeatUnit) }

            // Time item
            CareSheetItem(
                title = stringResource(R.string.dis_to_do_time),
                value = remindHour.value.format(DateTimeFormatter.ofPattern("HH:mm")),
                expanded = timeExpanded.value,
                toggle = { toggleTimeWheel(timeExpanded, repeatExpanded, lastTimeExpanded) }
            ) { TimeWheel(remindHour) }

            // Last time item
            val timeList = mutableListOf<String>()
            // Built on every composition from oldest to newest, giving 16 entries: index 0 is 15
            // days ago, index 14 is yesterday and index 15 is today.
            for (i in 15 downTo 0) {
                timeList.add(
                    when(i) {
                        0 -> stringResource(id = R.string.today)
                        1 -> stringResource(id = R.string.yesterday)
                        else -> stringResource(id = R.string.days_ago, i)
                    }
                )
            }
            // Unlike the header, an unknown careType falls back to the repotting title here.
            CareSheetItem(
                title = when (careType) {
                    "REPOTTING" -> stringResource(id = R.string.last_repotting)
                    "SPRAYING" -> stringResource(id = R.string.last_spraying)
                    "WATERING" -> stringResource(id = R.string.last_watering)
                    "FERTILIZING" -> stringResource(id = R.string.last_fertilizing)
                    else -> stringResource(id = R.string.last_repotting)
                },
                value = timeList[(15 - lastDay.intValue).coerceIn(0, 15)],
                expanded = lastTimeExpanded.value,
                toggle = LastWheelToggle(lastTimeExpanded, repeatExpanded, timeExpanded)
            ) { TimeWheelPicker(timeList, lastDay)() }
        }

        // Notify when the constraint helpers changed
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs only after this composition is applied, and only on passes where
            // declaring constraints changed the scope's helper hash.
            SideEffect { onHelpersChanged() }
        }
    }
}
