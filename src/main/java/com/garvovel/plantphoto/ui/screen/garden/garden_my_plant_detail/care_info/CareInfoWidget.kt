/*
 * Renders one care-reminder card for a plant, with a bold heading chosen from careType, a summary
 * line built from the reminder fields, and a switch reflecting pushStatus. The card holds no state
 * of its own. Toggling the switch only hands the new Boolean to onSwitchValue, so the caller must
 * update the entity and recompose before the switch and thumb icon change. String fields are
 * matched as exact uppercase values, and unmatched values fall back to generic text.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail.care_info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.data.entity.CareInfoEntity
import com.garvovel.plantphoto.ui.theme.color65
import com.garvovel.plantphoto.ui.theme.colorTextBlack

// 照料信息组件
@Composable
fun CareInfoItem(entity: CareInfoEntity, onSwitchValue: (Boolean) -> Unit) {
    // The fixed 100dp height frames the heading pinned to the top and the summary pinned to the
    // bottom. The zero padding leaves all spacing to the constraint margins below.
    ConstraintLayout(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .height(100.dp)
            .padding(horizontal = 0.dp, vertical = 0.dp)
    ) {
        // There is one reference per child. Both texts share the 24dp start margin, while the
        // switch is anchored at the top end.
        val (typeName, switch, countdown) = createRefs()
        // Known care types show their localized label plus a fixed escaped suffix. Any other
        // careType, including an empty one, shows the unknown label with no suffix.
        Text(
            text = when(entity.careType){
                "WATERING" -> stringResource(R.string.dis_to_do_watering) + " \uD83D\uDCA6"
                "FERTILIZING" -> stringResource(R.string.dis_to_do_fertilizing) + " \uD83D\uDCA9"
                "REPOTTING" -> stringResource(R.string.dis_to_do_repotting) + " \uD83E\uDEB4"
                "SPRAYING" -> stringResource(R.string.dis_to_do_spraying) + " \uD83D\uDEBF"
                else -> stringResource(R.string.dis_to_do_unknown)
            },
            color = colorTextBlack,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.constrainAs(typeName) {
                start.linkTo(parent.start, 24.dp)
                top.linkTo(parent.top, 20.dp)
            },
        )
        // An empty remindTime alone decides "no reminder", whatever remindCount or remindType
        // hold.
        Text(
            text = if (entity.remindTime.isEmpty()) {
                stringResource(R.string.dis_to_do_no_reminder)
            } else {
                // An unmatched careType leaves job as an empty string, so the sentence is still
                // formatted, just without an action word.
                val job = when (entity.careType) {
                    "WATERING" -> {
                        stringResource(R.string.dis_to_do_water)
                    }
                    "FERTILIZING" -> {
                        stringResource(R.string.dis_to_do_fertile)
                    }
                    "SPRAYING" -> {
                        stringResource(R.string.dis_to_do_spray)
                    }
                    "REPOTTING" -> {
                        stringResource(R.string.dis_to_do_repot)
                    }
                    else -> {
                        ""
                    }
                }
                // Any remindType other than WEEK, MONTH or YEAR, including empty, is counted in
                // days.
                val unit = when (entity.remindType){
                    "WEEK" -> {
                        stringResource(R.string.unit_week)
                    }
                    "MONTH" -> {
                        stringResource(R.string.unit_month)
                    }
                    "YEAR" -> {
                        stringResource(R.string.unit_year)
                    }
                    else -> {
                        stringResource(R.string.unit_day)
                    }
                }
                // The arguments go in the order job, remindCount, unit, remindTime and must match
                // the template's placeholders. For example, WATERING with remindCount 3 and
                // remindType WEEK fills the template with the water label, 3, the week unit and
                // the reminder time.
                stringResource(R.string.dis_to_do_every_at, job, entity.remindCount, unit, entity.remindTime)
            },
            color = color65,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.constrainAs(countdown) {
                start.linkTo(parent.start, 24.dp)
                bottom.linkTo(parent.bottom, 20.dp)
            },
        )
        // The checked track and border share one color and the unchecked track and border share
        // another, so in each state the border blends into the track.
        val colors = SwitchDefaults.colors(
            checkedThumbColor = Color.White,
            checkedTrackColor = Color(0xFF00AF67),
            checkedBorderColor = Color(0xFF00AF67),

            uncheckedThumbColor = Color.White,
            uncheckedTrackColor = Color(0xFFE9E9E9),
            uncheckedBorderColor = Color(0xFFE9E9E9),
        )
        // Only the exact string "YES" counts as on. Any other pushStatus, such as empty, shows the
        // switch as off.
        Switch(
            checked = entity.pushStatus == "YES",
            onCheckedChange = {
                onSwitchValue.invoke(it)
            },
            colors = colors,
            // Thumb icon reflects the current push status
            thumbContent = if (entity.pushStatus == "YES") {
                {
                    // The check mark appears only while pushStatus is "YES".
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = null,
                        modifier = Modifier.size(SwitchDefaults.IconSize),
                    )
                }
            } else {
                {
                    // The close mark covers every other pushStatus value.
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                        modifier = Modifier.size(SwitchDefaults.IconSize),
                    )
                }
            },
            modifier = Modifier.constrainAs(switch) {
                // The 20dp end and 12dp top margins keep the switch in the upper corner, beside
                // the heading rather than the summary line.
                end.linkTo(parent.end, 20.dp)
                top.linkTo(parent.top, 12.dp)
            }
        )
    }
}
