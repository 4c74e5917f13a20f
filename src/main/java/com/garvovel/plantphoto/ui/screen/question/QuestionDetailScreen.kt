/*
 * A Compose chat screen where the user asks a plant question, optionally with one attached image,
 * and sees the conversation with the newest answer typed out character by character. Screen state
 * is read from the view model's uiState on every recomposition. Changes go back through
 * updateUiState, and navigation arrives through effectFlow. An image can come from a camera result
 * left in the back stack's saved state, or from the gallery through the Matisse launcher. A
 * ConstraintLayout places the list above the input column, with a gradient header drawn over the
 * list's top, and anchors the thumbnail and popup to the input column.
 */
package com.garvovel.plantphoto.ui.screen.question

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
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
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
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
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil3.compose.AsyncImage
import com.blankj.utilcode.util.LogUtils
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.theme.brushBG
import com.garvovel.plantphoto.ui.theme.colorTextBlack
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog
import github.leavesczy.matisse.CoilImageEngine
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseContract
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * The opt-in is needed for WindowInsets.isImeVisible, which drives the scrolling effects and the
 * input padding below.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun QuestionDetailScreen(
    navController: NavHostController,
    onNavigate: (String) -> Unit,
    onNavigateUp: () -> Unit,
    viewModel: QuestionDetailViewModel = hiltViewModel()
) {
    // The activity is passed on to the history items and the input decorator.
    val activity = LocalActivity.current as Activity
    // These are read from uiState.value on each recomposition. The entries in historyList expose a
    // mutable value that the reveal effect below reassigns directly, without going through
    // updateUiState.
    val historyList = viewModel.uiState.value.historyList
    val tempAnswer = viewModel.uiState.value.tempAnswer
    val imgPath = viewModel.uiState.value.imgPath
    val popShow = viewModel.uiState.value.popShow
    val listState = rememberLazyListState()
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    val isImeVisible = WindowInsets.isImeVisible
    // Runs once when the screen enters composition. It logs the show event and copies any camera
    // URI stored under the key into imgPath. The key is then removed so that a later entry into
    // composition does not attach the same photo again.
    LaunchedEffect(Unit) {
        analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_zixun_show")
        navController.currentBackStackEntry?.savedStateHandle?.get<Uri>("SINGLE_CAMERA_RESULT")
            ?.let {
                LogUtils.d("imgPath:${it.path}")
                viewModel.updateUiState { s ->
                    s.copy(imgPath = it)
                }
            }
        navController.currentBackStackEntry?.savedStateHandle?.remove<Uri>("SINGLE_CAMERA_RESULT")
    }
    LaunchedEffect(Unit) {
        // collectLatest cancels the handling of an earlier effect if a newer one arrives.
        // NavigateEffectHandler(onNavigate) builds the handler that each effect is passed to.
        viewModel.effectFlow.collectLatest {
            NavigateEffectHandler(onNavigate)(it)
        }
    }
    // When the keyboard shows or hides, the 500 ms wait lets the imePadding resize settle before
    // jumping to the last item. With an empty list, size - 1 is -1, which coerceAtLeast turns into
    // index 0.
    LaunchedEffect(isImeVisible) {
        delay(500)
        listState.scrollToItem(
            index = (historyList.size - 1).coerceAtLeast(0)
        )
    }
    // Restarts whenever the entry count changes, for example when a question or an answer entry is
    // added, and keeps the newest entry in view. It is skipped when the list is empty.
    LaunchedEffect(historyList.size) {
        if (historyList.isEmpty()) return@LaunchedEffect
        delay(500)
        listState.scrollToItem(
            index = (historyList.size - 1).coerceAtLeast(0)
        )
    }
    // This only proceeds when the last entry is a SYSTEM reply, tempAnswer is non-empty, and
    // tempAnswer is longer than the content already shown. Because tempAnswer is the key, a new
    // answer cancels the running reveal and restarts it from the current shown length.
    LaunchedEffect(tempAnswer) {
        if (historyList.isEmpty() || historyList.last().value.role != "SYSTEM" || tempAnswer.isEmpty() || tempAnswer == historyList.last().value.content || tempAnswer.length <= historyList.last().value.content.length) return@LaunchedEffect
        delay(100)
        // Reveal the answer one character at a time
        while (true) {
            // This takes the prefix of tempAnswer that is one character longer than what is shown.
            // For example, with tempAnswer "Water" and "Wa" shown, the steps are "Wat", "Wate" and
            // then "Water". Each step is 100 ms apart. Only the shown length is used, so the shown
            // text is replaced by a prefix of tempAnswer.
            val newValue = tempAnswer.substring(0, historyList.last().value.content.length + 1)
            // When the full answer is reached, progress is set to IDLE in the same write, and then
            // the loop ends.
            if (tempAnswer == newValue) {
                historyList.last().value =
                    historyList.last().value.copy(content = newValue, progress = "IDLE")
                return@LaunchedEffect
            }
            historyList.last().value = historyList.last().value.copy(content = newValue)
            if (tempAnswer == historyList.last().value.content || tempAnswer.length <= historyList.last().value.content.length) {
                return@LaunchedEffect
            }
            delay(100)
        }
    }
    // The picker is configured for at most one item of a single media type. It is created again on
    // each recomposition.
    val matisse = Matisse(
        maxSelectable = 1,
        imageEngine = CoilImageEngine(),
        fastSelect = true,
        singleMediaType = true
    )
    // A null or empty result, such as a cancelled pick, leaves state unchanged. Otherwise the
    // first URI replaces any current imgPath, including one that came from the camera.
    val pickMediaLauncher =
        rememberLauncherForActivityResult(
            contract = MatisseContract(),
            onResult = {
                if (it.isNullOrEmpty()) return@rememberLauncherForActivityResult
                viewModel.updateUiState { s ->
                    s.copy(imgPath = it[0].uri)
                }
            },
        )
    // imePadding shrinks the whole layout while the keyboard is open, so the input column rises
    // above it.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(brushBG)
            .safeDrawingPadding()
            .imePadding()
    ) {
        val (topLayout, lazyList, bottomLayout, popup, img) = createRefs()
        val focusRequester = remember { FocusRequester() }
        // The bottom padding of the input animates from 30 dp down to 8 dp while the keyboard is
        // visible, because imePadding already lifts the column.
        val imeHeight by animateFloatAsState(
            targetValue = if (isImeVisible) 8f else 30f,
            label = "keyboardPadding"
        )
        val prompt = viewModel.uiState.value.prompt
        // The list fills the space between the parent top and the input column's top. The header
        // Box is drawn over the list's first 90 dp rather than pushing it down.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(lazyList) {
                    top.linkTo(parent.top)
                    bottom.linkTo(bottomLayout.top)
                },
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 5.dp, bottom = 30.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            state = listState,
            content = historyItems(historyList, viewModel, activity)
        )
        LaunchedEffect(isImeVisible) { imeScrollEffect(listState) }
        // The gradient is opaque down to 70% and transparent at the bottom, so messages scrolling
        // under the header fade out.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp)
                .background(
                    Brush.verticalGradient(
                        0.00f to Color(0xFFF5F8F7),
                        0.70f to Color(0xFFF5F8F7),
                        1.00f to Color(0x00F5F8F7),
                    )
                )
                .padding(top = 28.dp, bottom = 21.dp)
                .constrainAs(topLayout, gradientConstraints)
        ) {
            Image(
                modifier = Modifier
                    .padding(start = 14.dp)
                    .size(40.dp, 40.dp)
                    .clickable(onClick = onNavigateUp),
                painter = painterResource(id = R.mipmap.ic_back_black),
                contentDescription = null
            )
            // The 54 dp horizontal padding equals the back button's 14 dp start padding plus its
            // 40 dp width. This keeps the centred title clear of the button on both sides.
            Row(
                modifier = Modifier
                    .padding(horizontal = 54.dp)
                    .align(Alignment.Center),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    modifier = Modifier
                        .padding(end = 18.dp)
                        .size(40.dp),
                    painter = painterResource(id = R.mipmap.ic_title_plant_expert),
                    contentDescription = null
                )
                Text(
                    text = stringResource(id = R.string.title_plant_expert),
                    fontWeight = FontWeight.Bold,
                    fontSize = 18.sp,
                    lineHeight = 21.sp,
                    color = colorTextBlack,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bottomLayout, inputRowConstraints)
                .background(Color(0xFFD4E5DE), RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp))
                .padding(
                    start = 16.dp,
                    end = 11.dp,
                    top = 14.dp,
                    bottom = imeHeight.dp
                )
        ) {
            // This hint appears only while an image is attached.
            if (imgPath != null) {
                Text(
                    modifier = Modifier.padding(start = 64.dp, top = 2.dp, end = 3.dp, bottom = 22.dp),
                    text = stringResource(R.string.please_enter_your_question_about_this_plant_below),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 13.sp,
                    color = Color(0xFF526354)
                )
            }
            Row(
                verticalAlignment = Alignment.Bottom
            ) {
                // The icon turns to 45 degrees while the popup is open. Tapping it toggles
                // popShow, which also drives the AnimatedVisibility below.
                val rotate by animateFloatAsState(targetValue = if (popShow) 45f else 0f)
                Image(
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .rotate(rotate)
                        .size(24.dp)
                        .clickable(onClick = { viewModel.updateUiState { it.copy(popShow = !it.popShow) } }),
                    painter = painterResource(id = R.mipmap.ic_plant_chat_p),
                    contentDescription = null
                )
                // The value always comes from uiState.prompt, so every edit must go through
                // updateUiState to be visible.
                BasicTextField(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .heightIn(min = 45.dp)
                        .focusRequester(focusRequester)
                        .onFocusEvent { },
                    value = prompt,
                    onValueChange = { text ->
                        if (text.isEmpty()) {
                            // Clearing the field stores an empty prompt directly and skips the
                            // newline filter.
                            viewModel.updateUiState { it.copy(prompt = "") }
                            return@BasicTextField
                        }
                        val value = text.filterIndexed { index, char ->
                            !((text.lastIndex == index && char == '\n') || (index == 0 && char == '\n'))
                        }
                        viewModel.updateUiState {
                            it.copy(prompt = value)
                        }
                    },
                    textStyle = TextStyle(
                        color = colorTextBlack,
                        lineHeight = 16.sp,
                        fontSize = 14.sp
                    ),
                    decorationBox = { QuestionInputDecorator(
                        prompt,
                        historyList, softwareKeyboardController, viewModel, activity, imgPath, focusRequester
                    )(it) }
                )
            }
        }
        if (imgPath != null) {
            // The thumbnail and its delete icon are composed only while imgPath is set.
            Box(modifier = Modifier.constrainAs(img, ConstrainToBottomRef(bottomLayout))) {
                // The 10 dp top and end padding lets the 20 dp delete icon, aligned TopEnd in the
                // same Box, overlap the image's corner.
                AsyncImage(
                    modifier = Modifier
                        .padding(top = 10.dp, end = 10.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .size(60.dp),
                    model = imgPath,
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
                Image(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(20.dp)
                        .clickable(onClick = {
                            viewModel.updateUiState {
                                // Clearing imgPath removes the thumbnail and the hint text on the
                                // next recomposition.
                                it.copy(imgPath = null)
                            }
                        }),
                    painter = painterResource(R.mipmap.ic_chat_img_delete),
                    contentDescription = null
                )
            }
        }
        // The popup fades in and out with popShow and is anchored to the input column's start. It
        // receives the launcher and picker configuration so that it can open the gallery.
        AnimatedVisibility(
            modifier = Modifier.constrainAs(popup, StartAnchoredConstraints(bottomLayout)),
            visible = popShow,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            QuestionDetailAnimatedContent(pickMediaLauncher, matisse, viewModel, onNavigate)
        }
    }
}
