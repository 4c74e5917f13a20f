/*
 * Draws a modal card that introduces care reminders for four tasks: watering, spraying,
 * fertilizing and repotting. Each task is shown by CareInfoIntroItem as a title, a description and
 * a switch the user cannot toggle, and only watering is shown as on. The caller owns visibility:
 * the dialog shows while it is composed, and the caller's onDismissRequest must remove it. The
 * confirm button calls that callback and then stores a completion flag in CacheUtils.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.theme.color65
import com.garvovel.plantphoto.ui.theme.colorNormalGreen
import com.garvovel.plantphoto.ui.theme.colorTextBlack
import com.garvovel.plantphoto.ui.widget.ColorButton
import com.lorvalio.basecommon.utils.CacheUtils

@Composable
fun CareInfoIntroDialog(onDismissRequest: () -> Unit) {
    // usePlatformDefaultWidth = false removes the platform width cap, so the card's own padding
    // sets its width. On a 360dp window the card is 310dp wide and holds 274dp of content. A back
    // press or outside tap also calls onDismissRequest, but it does not write the completion flag;
    // only the button does.
    Dialog(
        properties = DialogProperties(usePlatformDefaultWidth = false),
        onDismissRequest = onDismissRequest
    ) {
        // Modifier order matters here. The first padding is a margin outside the green background
        // and the second is inside it, so swapping them would paint green into the margin.
        Column(
            modifier = Modifier
                .padding(horizontal = 25.dp)
                .fillMaxWidth()
                .background(
                    Color(0xFFEDF9D8), shape = RoundedCornerShape(25.dp)
                )
                .padding(horizontal = 18.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.turn_on_reminders_for_optimal_plant_care),
                color = Color.Black,
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold
            )
            // Only the first item adds top padding, so the gap below the title becomes 12dp plus
            // the 8dp spacedBy gap, which is 20dp. The task string is used twice: as the heading,
            // with a fixed character appended as a UTF-16 surrogate pair, and as the argument
            // filled into the shared description template.
            CareInfoIntroItem(
                modifier = Modifier.padding(top = 12.dp),
                text1 = stringResource(R.string.dis_to_do_watering) + "\uD83D\uDCA6",
                text2 = stringResource(
                    R.string.dis_care_info_inro_item,
                    stringResource(R.string.dis_to_do_watering)
                ),
                checked = true
            )
            // The items differ only in their resources and the checked flag, and false shows this
            // task's switch as off.
            CareInfoIntroItem(
                text1 = stringResource(R.string.dis_to_do_spraying) + "\uD83D\uDEBF",
                text2 = stringResource(
                    R.string.dis_care_info_inro_item,
                    stringResource(R.string.dis_to_do_spraying)
                ),
                checked = false
            )
            CareInfoIntroItem(
                text1 = stringResource(R.string.dis_to_do_fertilizing) + "\uD83D\uDCA9",
                text2 = stringResource(
                    R.string.dis_care_info_inro_item,
                    stringResource(R.string.dis_to_do_fertilizing)
                ),
                checked = false
            )
            CareInfoIntroItem(
                text1 = stringResource(R.string.dis_to_do_repotting) + "\uD83E\uDEB4",
                text2 = stringResource(
                    R.string.dis_care_info_inro_item,
                    stringResource(R.string.dis_to_do_repotting)
                ),
                checked = false
            )
            // As with the first item, the 12dp top padding plus the 8dp spacing leaves 20dp above
            // the button.
            ColorButton(modifier = Modifier
                .padding(top = 12.dp)
                .height(40.dp),
                text = stringResource(R.string.okay),
                radius = 20.dp,
                fontSize = 12.sp,
                onClick = remember(onDismissRequest) {
                    {
                        // Dismissal runs before the flag write. The remember keyed on
                        // onDismissRequest keeps one lambda across recompositions and builds a new
                        // one only when the caller passes a different callback.
                        onDismissRequest()
                        // Any code that reads this flag must use the same literal key, since no
                        // shared constant holds it.
                        CacheUtils.getInstance().put("IS_INTRO_CARE_INFO_FINISH", true)
                    }
                })
        }
    }
}

/**
 * Stateless: the switch position comes only from checked, which defaults to false, and nothing is
 * reported back to the caller.
 */
@Composable
fun CareInfoIntroItem(
    modifier: Modifier = Modifier,
    text1: String,
    text2: String,
    checked: Boolean = false
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White, shape = RoundedCornerShape(16.dp))
            .padding(horizontal = 17.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1F) gives the title all the width left after the fixed-size switch, so a long
            // title wraps instead of pushing the switch off the card.
            Text(
                text = text1,
                color = colorTextBlack,
                fontSize = 16.sp,
                textAlign = TextAlign.Start,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1F),
                lineHeight = 19.sp
            )
            // enabled = false and an empty onCheckedChange make this a preview that cannot be
            // toggled. Because the switch is disabled, the disabled* colors are the ones drawn: a
            // colorNormalGreen track when checked, a grey track when unchecked, and transparent
            // borders in both states.
            Switch(
                modifier = Modifier
                    .size(width = 39.dp, height = 23.dp),
                checked = checked, onCheckedChange = {}, enabled = false,
                thumbContent = {
                    if (checked) {
                        // The thumb drawable is chosen by checked, and Color.Unspecified keeps the
                        // drawable's own colors instead of tinting them.
                        Icon(
                            painter = painterResource(R.drawable.ic_toggle_off_thumb),
                            tint = Color.Unspecified,
                            contentDescription = "thumb"
                        )
                    } else {
                        Icon(
                            painter = painterResource(R.drawable.ic_toggle_on_thumb),
                            tint = Color.Unspecified,
                            contentDescription = "thumb"
                        )
                    }
                },
                colors = SwitchDefaults.colors(
                    checkedBorderColor = Color.Transparent,
                    uncheckedTrackColor = Color(0xFFDDDDDD),
                    uncheckedBorderColor = Color.Transparent,
                    disabledCheckedTrackColor = colorNormalGreen,
                    disabledUncheckedBorderColor = Color.Transparent,
                    disabledUncheckedTrackColor = Color(0xFFDDDDDD),
                    disabledCheckedBorderColor = Color.Transparent,
                    checkedTrackColor = colorNormalGreen,
                )
            )
        }
        // The description sits under the title row with a 10dp gap and fills the card's inner
        // width.
        Text(
            text = text2,
            color = color65,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 15.sp,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(top = 10.dp)
        )
    }
}
