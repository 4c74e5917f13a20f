/*
 * Draws the decoration around a text field: the field itself, a hint while prompt is empty, and a
 * send icon. Sending is allowed only when the trimmed prompt has text and the last history entry,
 * if there is one, has progress IDLE, SEND_ERROR or RECEIVE_ERROR. A click runs sendQuestion
 * through noRepeatClick with the constructor's keyboard controller, focus requester, view model,
 * activity, prompt and image Uri. All inputs are fixed vals, so an updated prompt or history takes
 * effect only through a new instance.
 */
package com.garvovel.plantphoto.ui.screen.question

import android.app.Activity
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.data.entity.QuestionHistoryItemEntity
import com.garvovel.plantphoto.ext.noRepeatClick

/**
 * 输入框装饰
 **/
internal class QuestionInputDecorator(
    private val prompt: String,
    private val historyList: SnapshotStateList<MutableState<QuestionHistoryItemEntity>>,
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: QuestionDetailViewModel,
    private val activity: Activity,
    private val imgPath: Uri?,
    private val focusRequester: FocusRequester
) {
    @Composable
    operator fun invoke( innerTextField: @Composable () -> Unit) {
        // Example: prompt "  " trims to empty, so canSend is false. Prompt "rose" with empty
        // history gives true. If the last entry's progress is any value other than the three
        // listed, sending stays blocked.
        val canSend = prompt.trim().isNotEmpty() &&
                (historyList.isEmpty() ||
                        historyList.last().value.progress in listOf(
                    "IDLE",
                    "SEND_ERROR",
                    "RECEIVE_ERROR"
                ))
        // The icon only shows the state; the clickable's enabled flag below is what stops clicks.
        val icon = if (canSend) R.mipmap.ic_chat_send else R.mipmap.ic_chat_send_not
        // Builds the onClick lambda once per composition, passing sendQuestion the values this
        // instance was built with.
        val onSendClick = {
            noRepeatClick {
                sendQuestion(
                    keyboardController,
                    focusRequester,
                    viewModel,
                    activity,
                    prompt,
                    imgPath
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, shape = RoundedCornerShape(20.dp))
                .padding(
                    start = 20.dp,
                    top = 8.dp,
                    end = 8.dp,
                    bottom = 8.dp
                ),
            horizontalArrangement = Arrangement.Start, // 将元素按从左到右的顺序排列
            verticalAlignment = Alignment.Top // 让元素顶部对齐
        ) {
            // weight(1f) gives the text area all the width left after the 24dp icon and the
            // padding.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f)
                    .padding(end = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                innerTextField()
                // Checks the raw prompt, not the trimmed one, so whitespace-only input hides the
                // hint but still cannot be sent.
                if (prompt.isEmpty()) {
                    Text(
                        text = stringResource(R.string.hint_plant_enter),
                        color = Color(0xFF868686),
                        fontSize = 14.sp,
                        lineHeight = 16.sp
                    )
                }
            }

            // Bottom alignment overrides the Row's Top setting for the icon, so it sits at the
            // Row's bottom edge as a multi-line field grows.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .size(24.dp)
                    .clickable(
                        enabled = canSend,
                        onClick = onSendClick
                    )
            )
        }
    }
}
