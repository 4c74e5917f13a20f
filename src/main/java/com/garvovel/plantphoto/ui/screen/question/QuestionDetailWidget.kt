/*
 * Renders the question chat screen's pieces: one bubble per history entry, and an intro line that
 * is typed out the first time the screen opens. QuestionDetailItem reads the entry's role,
 * content, imgUri and progress through the MutableState, so writing a new entity into that state
 * recomposes the bubble. QuestionIntro shares the global flag AppConstants.questionFirstOpen: it
 * reads the flag once to seed its local state, then clears it, so only the first composition after
 * the flag is set plays the typing animation.
 */
package com.garvovel.plantphoto.ui.screen.question

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.common.AppConstants
import com.garvovel.plantphoto.data.entity.QuestionHistoryItemEntity
import com.garvovel.plantphoto.ui.theme.colorTextBlack

//region question

@Composable
fun QuestionDetailItem(
    entity: MutableState<QuestionHistoryItemEntity>,
    onResendClick: () -> Unit
) {
    // Only the exact strings "SYSTEM" and "USER" draw anything; any other role leaves this item
    // empty. The system bubble has a square top-start corner and the user bubble has a square
    // top-end corner, which marks who is speaking.
    when (entity.value.role) {
        "SYSTEM" -> Box(
            Modifier
                .border(1.dp, color = Color(0xffc1d8c8), shape = RoundedCornerShape(topEnd = 18.dp, bottomStart = 18.dp, bottomEnd = 18.dp))
                .background(
                    color = Color(0xffd4e5de),
                    shape = RoundedCornerShape(topEnd = 18.dp, bottomStart = 18.dp, bottomEnd = 18.dp)
                )
                .padding(15.dp)
        ) {
            Text(
                text = entity.value.content,
                color = colorTextBlack,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 15.sp
            )
        }
        "USER" -> Column(
            horizontalAlignment = Alignment.End
        ) {
            // A user entry shows its picture above the text only when imgUri is non-null, capped
            // at 140dp wide.
            if (entity.value.imgUri != null) {
                AsyncImage(
                    entity.value.imgUri, contentDescription = "",
                    Modifier
                        .widthIn(max = 140.dp)
                        .padding(bottom = 12.dp)
                        .clip(RoundedCornerShape(18.dp))
                )
            }
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Endless rotation for the "sending" indicator
                val infiniteTransition = rememberInfiniteTransition("")
                // Sweeps 0 to 360 degrees every 2000 ms and jumps back to 0. It is created for
                // every user row, but only the SENDING icon reads the angle.
                val angle by infiniteTransition.animateFloat(
                    0f, 360f, infiniteRepeatable(tween(2000), repeatMode = RepeatMode.Restart), ""
                )

                // Only "SENDING" (a spinning icon) and "SEND_ERROR" (a tappable icon) show an
                // indicator; any other progress value shows only the bubble.
                when (entity.value.progress) {
                    "SENDING" -> Image(
                        painterResource(R.mipmap.ic_question_msg_sending),
                        null,
                        modifier = Modifier
                            .padding(end = 10.dp, top = 10.dp)
                            .size(30.dp)
                            .rotate(angle)
                    )
                    "SEND_ERROR" -> Image(
                        painterResource(R.mipmap.ic_question_msg_error),
                        null,
                        modifier = Modifier
                            .padding(end = 10.dp, top = 10.dp)
                            .size(30.dp)
                            .clickable {
                                // The retry itself is left to the caller.
                                onResendClick.invoke()
                            }
                    )
                }
                Box(
                    Modifier
                        .border(1.dp, color = Color(0xffc1d8c8), shape = RoundedCornerShape(topStart = 18.dp, bottomStart = 18.dp, bottomEnd = 18.dp))
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(topStart = 18.dp, bottomStart = 18.dp, bottomEnd = 18.dp)
                        )
                        .padding(15.dp)
                ) {
                    Text(
                        text = entity.value.content,
                        color = colorTextBlack,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 15.sp
                    )
                }
            }
        }
    }
}


/**
 * Shows the expert intro text, typed out over 2000 ms on the first open and shown whole on later
 * opens, then reveals expertIntroContent once every character is visible.
 */
@Composable
fun QuestionIntro() {
    val introText = stringResource(id = R.string.dis_plants_expert_intro_1)
    // Already shown before: display the full text at once; otherwise it is typed out on first open
    val startAni = remember { mutableStateOf(!AppConstants.questionFirstOpen) }

    // animateIntAsState starts at its first target. On a repeat open the target is already the
    // full length, so nothing animates. On a first open it starts at 0 and climbs to the length
    // once the effect below sets startAni.
    val textLengthToDisplay by animateIntAsState(
        targetValue = if (startAni.value) introText.length else 0,
        animationSpec = tween(2000), label = "textAnimation"
    )

    // Runs once when the intro enters composition. Clearing the global flag here means later
    // compositions seed startAni as true and skip the typing.
    LaunchedEffect(key1 = Unit) {
        if (AppConstants.questionFirstOpen) {
            startAni.value = true
            AppConstants.questionFirstOpen = false
        }
    }

    // take clamps to the string length. For a 100-character intro at a current value of 40, the
    // first 40 characters are shown.
    val displayedText = introText.take(textLengthToDisplay)
    Text(
        text = displayedText, modifier = Modifier.padding(top = 90.dp),
        color = Color(0xff273e20),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 21.sp
    )

    // Stays hidden while the text is still being typed. It appears as soon as the animated length
    // equals the full length, which is at once on a repeat open.
    AnimatedVisibility(
        visible = textLengthToDisplay == introText.length,
        enter = fadeIn() + expandVertically(),
        content = expertIntroContent
    )
}
