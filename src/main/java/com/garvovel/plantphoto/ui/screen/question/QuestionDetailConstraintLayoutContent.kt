/*
 * Renders the plant-expert question screen as ConstraintLayout content: the chat history, a fading
 * header with back button and title, an input panel with a rotating toggle and a text field, an
 * optional picked-image thumbnail with a delete badge, and an animated picker menu. The class
 * holds everything this needs, and invoke() must run inside composition. Each pass marks the
 * content tracker, resets the scope, creates five refs and constrains each child to one of them.
 * It then hands the collected constraints through start, end and the channel in a SideEffect.
 * History entries are rendered by subtype, and user actions go to the view model or to the handler
 * factories.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.screen.question

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet

import coil3.compose.AsyncImage

import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.theme.colorTextBlack

import github.leavesczy.matisse.Matisse

import kotlinx.coroutines.channels.Channel

/**
 * Captures its inputs once as vals, so imeVisible, popShow, imgPath and the callbacks are fixed
 * for this instance; showing new values needs a new instance to be built and invoked.
 */
class QuestionDetailConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val imeVisible: Boolean,
    private val viewModel: QuestionDetailViewModel,
    private val lazyListState: LazyListState,
    private val historyList: SnapshotStateList<Any>,
    private val activity: Activity,
    private val imgPath: Uri?,
    private val popShow: Boolean,
    private val onNavigateUp: () -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val mediaPickerLauncher: ManagedActivityResultLauncher<*, *>,
    private val matisse: Matisse,
    private val onNavigate: (String?) -> Unit
) {
    /**
     * Emits every child in one fixed order: the list, then the header, input panel, optional
     * thumbnail and picker menu, with the SideEffect last so it runs after the composition that
     * registered all the constrainAs blocks.
     */
    @Composable
    operator fun invoke(): Unit = with(scope) {
        // Writes the tracker on every pass so observers of it see that the content was composed;
        // whether that write triggers anything depends on how the state was created.
        contentTracker.value = Unit
        // Only moves an Unknown source to Content, so a source value that was already set
        // elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the refs and constraints left by the previous pass so createRefs hands out a
        // fresh set and the constrainAs blocks do not pile up.
        scope.reset()
        // Refs bind by position, so reordering this list swaps which child gets which constraints;
        // note that historyListRef is attached to the picker menu and card to the history list.
        val (floatingBall, card, plusCard, historyListRef, deleteImg) = scope.createRefs()
        // Remembered so the same requester survives recomposition; it is shared by the text
        // field's focusRequester modifier and the decoration box.
        val focusRequester = remember { FocusRequester() }
        // Animates the input panel's bottom padding, for example from 30 to 8 when the keyboard
        // appears, so the panel tucks closer to it.
        val keyboardPadding by animateFloatAsState(
            targetValue = if (imeVisible) 8f else 30f,
            label = "keyboardPadding"
        )
        // Read once per pass and passed as the text field's value; the response callback below can
        // reset it to an empty string on the same state object.
        val prompt = viewModel.uiState.value.prompt

        LazyColumn(
            state = lazyListState,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(card) {
                    constrainToTop(plusCard)
                },
            contentPadding = PaddingValues(start = 16.dp, top = 5.dp, end = 16.dp, bottom = 30.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Emits items in historyList order, one branch per subtype; an entry that matches none
            // of the three subtypes adds nothing.
            historyList.forEach { items ->
                when (items) {
                    is QuestionContent.QuestionRequestContent -> {
                        // Branch priority is text first, then photo, then fallback, so a request
                        // with a non-empty prompt and a photo shows only the text.
                        when {
                            // The trailing lambda receives an id from the text bubble and confirms
                            // that recommended question through the view model with the activity.
                            items.prompt.isNotEmpty() -> {
                                item {
                                    QuestionText(
                                        avatar = items.imageModel,
                                        prompt = items.prompt,
                                        type = items.promptType,
                                        enable = items.enable,
                                        onImageClick = {}
                                    ) { id ->
                                        viewModel.confirmRecommendedQuestion(id, activity)
                                    }
                                }
                            }
                            // Reached only when the prompt is empty, for example a request that
                            // carries only a picked photo.
                            items.photo != null -> {
                                item {
                                    QuestionImg(
                                        imageModel = items.imageModel,
                                        photo = items.photo
                                    )
                                }
                            }
                            else -> {
                                // Reached when a request has neither text nor photo, and shows the
                                // illegal-prompts string as a reply bubble.
                                item {
                                    QuestionReply(
                                        avatar = items.imageModel,
                                        prompt = stringResource(R.string.illegal_prompts)
                                    )
                                }
                            }
                        }
                    }
                    is QuestionContent.QuestionResponseContent -> {
                        // Responses with an empty prompt emit no item at all.
                        if (items.prompt.isNotEmpty()) {
                            item {
                                // Feedback controls are hidden while startAnimate is true, and
                                // regenerating resends the request stored in relyingQuestion.
                                AnswerText(
                                    avatar = items.imageModel,
                                    data = items.prompt,
                                    isShowFeedback = !items.startAnimate,
                                    like = items.star,
                                    onAnimateEnd = {
                                        if (!viewModel.uiState.value.isRecommending) {
                                            // Clears the input only when no recommendation is in
                                            // progress; afterwards all placeholders are removed,
                                            // so the waiting bubble disappears when the answer
                                            // animation ends.
                                            viewModel.uiState.value.prompt = ""
                                        }
                                        historyList.removeAll { it is QuestionContent.QuestionRequestPlaceHolder }
                                    },
                                    onCopyText = {
                                        RichTextUtils.copyTextToClipboard(
                                            activity,
                                            it,
                                            activity.getString(R.string.plant_knowledge_expert)
                                        )
                                    },
                                    onLike = { star ->
                                        viewModel.likeOrUnLikeAnswer(
                                            MessageVO(
                                                sessionType = SessionType.PLANT,
                                                sessionId = 2,
                                                messageId = items.responseId
                                            ),
                                            star
                                        )
                                    },
                                    onRegenerate = {
                                        viewModel.sendQuestion(items.relyingQuestion)
                                    },
                                    onThoughtsClick = {},
                                )
                            }
                        }
                    }
                    is QuestionContent.QuestionRequestPlaceHolder -> {
                        // Shows the waiting bubble for as long as the placeholder stays in
                        // historyList.
                        item {
                            QuestionReplyPlaceHolder()
                        }
                    }
                }
            }
        }

        // Keyed on imeVisible, so it runs on first composition and again whenever keyboard
        // visibility changes, scrolling towards the last item so the newest message stays in view.
        LaunchedEffect(imeVisible) {
            // The count is read when the effect runs, so items added later in the same pass are
            // not included.
            lazyListState.scrollToItem(lazyListState.layoutInfo.totalItemsCount)
        }
        // A 90dp header that is fully opaque for the first 70% and then fades to transparent, so
        // list content scrolling under it fades out instead of ending in a hard edge.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(90.dp)
            .background(
                Brush.verticalGradient(
                    0f to Color(0xFFF5F8F7),
                    0.7f to Color(0xFFF5F8F7),
                    1f to Color(0x00F5F8F7)
                )
            )
            .padding(top = 28.dp, bottom = 21.dp)
            .constrainAs(floatingBall) {
                constrainToTop()
            }, contentAlignment = Alignment.TopStart) {

            // Back button
            Image(
                painter = painterResource(id = R.mipmap.ic_back_black),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 14.dp)
                    .size(40.dp, 40.dp)
                    .clickable(onClick = onNavigateUp)
            )

            // Title
            Row(
                modifier = Modifier
                    .padding(horizontal = 54.dp)
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title row is inset 54dp on both sides, which equals the back button's 14dp
                // start padding plus its 40dp width, so the title never overlaps the button.
                Image(
                    painter = painterResource(id = R.mipmap.ic_title_plant_expert),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 18.dp)
                        .size(40.dp)
                )
                // Kept to one line with an ellipsis so a long localized title cannot change the
                // header's fixed height.
                Text(
                    text = stringResource(id = R.string.title_plant_expert),
                    color = colorTextBlack,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // The input panel has rounded top corners only, and its bottom padding follows the
        // animated keyboardPadding value.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(plusCard) {
                    constrainFullWidth()
                }
                .background(
                    color = Color(0xFFD4E5DE),
                    shape = RoundedCornerShape(
                        topStart = 18.dp,
                        topEnd = 18.dp
                    )
                )
                .padding(
                    start = 16.dp,
                    top = 14.dp,
                    end = 11.dp,
                    bottom = keyboardPadding.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The hint appears only while an image is picked and adds its 22dp bottom padding
            // above the input row.
            if (imgPath != null) {
                Text(
                    text = stringResource(id = R.string.please_enter_your_question_about_this_plant_below),
                    modifier = Modifier.padding(start = 64.dp, top = 2.dp, end = 3.dp, bottom = 22.dp),
                    color = Color(0xFF526354),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 13.sp
                )
            }

            // Bottom alignment keeps the toggle icon level with the last line as the text field
            // grows.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // Rotates the toggle icon 45 degrees while the picker menu is shown and back to 0
                // when it is hidden.
                val angle by animateFloatAsState(targetValue = if (popShow) 45f else 0f)
                // The click handler is built from the popShow value captured in this instance.
                Image(
                    painter = painterResource(id = R.mipmap.ic_plant_chat_p),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .rotate(angle)
                        .size(24.dp)
                        .clickable(onClick = popToggle(viewModel, popShow))
                )

                // Changes go through onPromptChange to the view model rather than local state, and
                // the 45dp minimum height keeps an empty field tappable.
                BasicTextField(
                    value = prompt,
                    onValueChange = onPromptChange(viewModel),
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .heightIn(min = 45.dp)
                        .focusRequester(focusRequester)
                        .onFocusEvent(focusEventHandler()),
                    textStyle = TextStyle(
                        color = colorTextBlack,
                        fontSize = 14.sp,
                        lineHeight = 16.sp
                    ),
                    decorationBox = promptDecoration(prompt, historyList, keyboardController, viewModel, activity, imgPath, focusRequester)
                )
            }
        }

        // Image holder
        if (imgPath != null) {
            // The 60dp image with 10dp top and end padding makes a 70dp box, so the 20dp delete
            // badge at TopEnd covers x 50 to 70 and y 0 to 20, overlapping only a 10 by 10 corner
            // of the image.
            Box(
                modifier = Modifier
                    .constrainAs(deleteImg, imageConstraint(plusCard)),
                contentAlignment = Alignment.TopStart
            ) {
                // Loads the picked Uri asynchronously and crops it to fill the 60dp square with
                // rounded corners.
                AsyncImage(
                    model = imgPath,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 10.dp, end = 10.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .size(60.dp),
                    contentScale = ContentScale.Crop
                )
                // Drawn after the image, so it sits on top and takes the taps in the overlapping
                // corner.
                Image(
                    painter = painterResource(id = R.mipmap.ic_chat_img_delete),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(20.dp)
                        .clickable(onClick = deleteImage(viewModel))
                )
            }
        }

        // Pop-up picker menu
        AnimatedVisibility(
            modifier = Modifier.constrainAs(historyListRef) {
                visibilityConstraint(plusCard)
            },
            visible = popShow,
            enter = fadeIn(),
            exit = fadeOut(),
            content = pickerContent(
                mediaPickerLauncher = mediaPickerLauncher,
                matisse = matisse,
                viewModel = viewModel,
                onNavigate = onNavigate
            )
        )

        // Hands the constraints collected in this pass to the layout
        SideEffect(publishConstraintSet(scope, start, end, channel))
    }
}
