/*
 * Shows a star-rating prompt in a dialog, records that it was shown, and routes the user's tap to
 * one of three outcomes. When the dialog content first composes, a one-time effect logs an
 * analytics event and updates two cached values, the last-shown time and a show counter. The
 * selected star index is held in remembered state. A tap stores that index, which redraws the
 * stars, then calls one of the caller-supplied callbacks and logs a click event.
 */
package com.garvovel.plantphoto.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.theme.colorTextBlack
import com.garvovel.plantphoto.ui.theme.color99
import com.lorvalio.basecommon.utils.CacheUtils
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog

/**
 * Visibility belongs to the caller, which decides whether to keep composing this dialog; nothing
 * here hides it after a tap apart from calling the supplied callbacks.
 */
@Composable
fun ReviewDialog(
    onDismissRequest: () -> Unit,
    onNotClick: () -> Unit,
    onYesClick: () -> Unit,
) {
    Dialog(onDismissRequest = onDismissRequest) {
        // -1 is below every star index, which runs from 0 to 4, so the check i <= state leaves all
        // five stars empty until the first tap.
        val state = remember { mutableIntStateOf(-1) }
        // 触发弹窗
        LaunchedEffect(Unit) {
            // Keyed on Unit, so this block runs once each time the dialog enters composition, not
            // again when a star tap recomposes it; the show counter is read and written back,
            // incremented, in the same step.
            analyticsFirebaseLog(
                MainActivity.firebaseAnalytics,
                "an_haoping_show"
            )
            // 保存上次弹窗时间
            CacheUtils.getInstance().put(
                "REVIEW_SHOW_DIALOG_LAST_TIME_MILLIS",
                System.currentTimeMillis()
            )
            // 保存第几次弹窗
            CacheUtils.getInstance().put(
                "REVIEW_SCREEN_SHOW_TIME",
                CacheUtils.getInstance().getInt("REVIEW_SCREEN_SHOW_TIME") + 1
            )
        }
        // TopCenter plus the card's 59dp top padding leaves a band for the header image, which is
        // declared last in this Box and so draws on top of the card.
        Box(
            contentAlignment = Alignment.TopCenter
        ) {
            // The first padding comes before the background, so it shifts the white card down
            // rather than padding inside it; the later padding(8.dp) is the card's inner spacing.
            Column(
                modifier = Modifier
                    .padding(top = 59.dp)
                    .widthIn(min = 275.dp)
                    .background(
                        Color.White,
                        RoundedCornerShape(16.dp)
                    )
                    .padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The close icon calls the same onDismissRequest that the Dialog uses for a back
                // press or an outside tap, and it is aligned to the card's end edge.
                Image(
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.End)
                        .clickable { onDismissRequest() },
                    painter = painterResource(id = R.mipmap.ic_dialog_close),
                    contentDescription = null
                )
                Text(
                    text = stringResource(id = R.string.dis_dialog_review_1),
                    modifier = Modifier.padding(top = 15.dp),
                    color = colorTextBlack,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 21.sp
                )
                Text(
                    text = stringResource(id = R.string.dis_dialog_review_2),
                    color = color99,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 16.sp
                )
                Row(
                    modifier = Modifier.padding(vertical = 30.dp),
                    horizontalArrangement = Arrangement.spacedBy(13.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // i runs from 0 to 4, so the rating the user sees is i + 1.
                    repeat(5) { i ->
                        Image(
                            modifier = Modifier
                                .size(34.dp, 32.dp)
                                .clickable {
                                    // Stored before the callbacks so the stars up to the tapped
                                    // one repaint as filled; for example, tapping the third star
                                    // stores 2 and fills indices 0, 1 and 2.
                                    state.intValue = i
                                    // 1 星: 不满意; 2-4 星: 提示感谢并关闭; 5 星: 去评价
                                    if (i == 0) {
                                        onNotClick()
                                    } else if (i in 1..3) {
                                        ToastUtils.showLong(StringUtils.getString(R.string.toast_thank_u_your_review))
                                        onDismissRequest()
                                    } else {
                                        onYesClick()
                                    }
                                    // Logged after the outcome callback has run; only index 4, the
                                    // fifth star, counts as a five-star click, and taps on stars
                                    // one to four share the other event name.
                                    if (i == 4) {
                                        analyticsFirebaseLog(
                                            MainActivity.firebaseAnalytics,
                                            "an_haoping_5_click"
                                        )
                                    } else {
                                        analyticsFirebaseLog(
                                            MainActivity.firebaseAnalytics,
                                            "an_haoping_no5_click"
                                        )
                                    }
                                },
                            painter = painterResource(
                                id = if (i <= state.intValue) {
                                    // Filled artwork for every index up to and including the
                                    // stored selection, outline artwork for the rest.
                                    R.mipmap.ic_plant_detail_star
                                } else {
                                    R.mipmap.ic_plant_detail_star_0
                                }
                            ),
                            contentDescription = null,
                        )
                    }
                }
            }
            // The image is 113dp tall and the card starts 59dp down, so its lower 54dp overlaps
            // the top of the card.
            Image(
                modifier = Modifier
                    .size(121.dp, 113.dp),
                painter = painterResource(id = R.mipmap.ic_review),
                contentDescription = null,
            )
        }
    }
}
