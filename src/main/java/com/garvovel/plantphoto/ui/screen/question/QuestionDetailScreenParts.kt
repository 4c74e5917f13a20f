package com.garvovel.plantphoto.ui.screen.question

import android.app.Activity
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.constraintlayout.compose.ConstrainScope
import com.garvovel.plantphoto.data.entity.QuestionHistoryItemEntity

/** The chat: the expert's introduction, then every message; a failed last question can be re-sent. */
internal fun historyItems(
    historyList: SnapshotStateList<MutableState<QuestionHistoryItemEntity>>, viewModel: QuestionDetailViewModel, activity: Activity
): LazyListScope.() -> Unit = {
    item(content = questionIntroItem)
    itemsIndexed(historyList) { index, entity ->
        QuestionDetailItem(entity, RePostQuestionAction(entity, index, historyList, viewModel, activity))
    }
}

/** Keeps the newest message in view when the keyboard opens or closes. */
internal suspend fun imeScrollEffect(listState: LazyListState) {
    val count = listState.layoutInfo.totalItemsCount
    if (count > 0) listState.scrollToItem(count - 1)
}

internal val gradientConstraints: ConstrainScope.() -> Unit = { top.linkTo(parent.top) }

internal val inputRowConstraints: ConstrainScope.() -> Unit = { bottom.linkTo(parent.bottom) }

/** Hides the keyboard and posts the prompt with the attached image, if any. */
internal fun sendQuestion(
    keyboardController: SoftwareKeyboardController?, focusRequester: FocusRequester, viewModel: QuestionDetailViewModel,
    activity: Activity, prompt: String, imgPath: Uri?
) {
    keyboardController?.hide()
    focusRequester.freeFocus()
    viewModel.sendUiIntent(QuestionDetailIntent.PostQuestion(activity, prompt, imgPath))
}
