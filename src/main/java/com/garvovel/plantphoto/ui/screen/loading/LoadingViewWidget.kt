/*
 * Shows a stepped checklist of loading progress, with a spinning icon for work still running and a
 * fixed icon once a step has succeeded or failed. LoadingStateList decides which rows exist from
 * currentStep and draws each one with LoadingStateItem, which takes its icon and text style from
 * the entity's state. A one-shot coroutine reports steps 1, 2 and 3 through updateStateStep, one
 * second apart. The caller owns currentStep and entity, so rows only appear once it passes the new
 * values back in. When isFakeLoading is true, the caller is asked to settle the result through
 * updateStateByFake.
 */
package com.garvovel.plantphoto.ui.screen.loading

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.common.LoadingState
import com.garvovel.plantphoto.ui.theme.color65
import com.garvovel.plantphoto.ui.widget.ColorNormalButton

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun LoadingStateItem(
    entity: LoadingStateEntity
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // IDLE and ING share the spinner, so a row that has not started yet looks the same as one
        // that is running.
        when (entity.state) {
            LoadingState.ING, LoadingState.IDLE -> {
                val infiniteTransition = rememberInfiniteTransition(label = "infiniteTransition")
                // The angle runs linearly from 0 to 360 over 2500 ms and then restarts, so the
                // icon makes one turn every 2.5 s. Because 0 and 360 degrees are the same
                // orientation, the jump back to 0 does not show.
                val angle by infiniteTransition.animateFloat(
                    initialValue = 0f,
                    targetValue = 360f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(2500, easing = LinearEasing),
                        repeatMode = RepeatMode.Restart
                    ),
                    label = "angle"
                )
                Image(
                    painter = painterResource(id = R.mipmap.ic_loading_circle),
                    contentDescription = null,
                    modifier = Modifier
                        .size(14.dp)
                        .rotate(angle)
                )
            }

            LoadingState.SUCCESS,
            LoadingState.FAIL -> {
                Image(
                    painter = painterResource(
                        id = if (entity.state == LoadingState.SUCCESS)
                            R.mipmap.ic_loading_right
                        else R.mipmap.ic_loading_fail
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(14.dp)
                )
            }
        }

        Text(
            text = entity.text,
            modifier = Modifier.padding(start = 8.dp),
            color = when (entity.state) {
                // Running rows use a fixed light grey, and finished rows use the theme colour
                // color65.
                LoadingState.ING, LoadingState.IDLE -> Color(0xFFCDCDCD)
                LoadingState.SUCCESS, LoadingState.FAIL -> color65
            },
            fontSize = 14.sp,
            fontWeight = when (entity.state) {
                // Only running rows are extra bold; a null weight keeps the default.
                LoadingState.IDLE, LoadingState.ING -> FontWeight.ExtraBold
                else -> null
            },
            lineHeight = 16.sp
        )
    }
}

@Composable
fun LoadingStateList(
    modifier: Modifier = Modifier,
    entity: LoadingStateEntity,
    isFakeLoading: Boolean,
    currentStep: Int,
    updateStateStep: (Int) -> Unit,
    updateStateByFake: () -> Unit,
    returnOnClick: () -> Unit
) {
    val scope = rememberCoroutineScope()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Rows build up with the step. At 0 there are no rows, at 1 the first fixed success
            // row shows, at 2 the second is added, and at 3 or more the caller's entity row
            // follows.
            if (currentStep > 0) {
                LoadingStateItem(
                    entity = LoadingStateEntity(
                        LoadingState.SUCCESS,
                        stringResource(id = R.string.analyze_the_image)
                    )
                )
            }
            if (currentStep > 1) {
                LoadingStateItem(
                    entity = LoadingStateEntity(
                        LoadingState.SUCCESS,
                        stringResource(id = R.string.recognize_images)
                    )
                )
            }
            if (currentStep > 2) {
                LoadingStateItem(
                    entity = entity
                )
            }
        }

        // The return button depends on the entity's state and not on the step, so it can show even
        // while currentStep is 2 or less and the entity's row is still hidden.
        if (entity.state == LoadingState.FAIL) {
            ColorNormalButton(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .wrapContentSize(),
                text = stringResource(id = R.string.dis_return),
                isEnabled = true,
                contentPadding = PaddingValues(
                    horizontal = 41.dp,
                    vertical = 12.dp
                ),
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                onClick = returnOnClick
            )
        }
    }
    // Advances the steps one per second, then finishes a fake load after a short pause
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it runs only once, when the composable first appears.
        // The lambda therefore keeps the isFakeLoading value and callbacks from that first
        // composition. The launched job belongs to the remembered scope and is cancelled when the
        // composable leaves the composition.
        scope.launch {
            delay(1000)
            updateStateStep(1)
            delay(1000)
            updateStateStep(2)
            delay(1000)
            updateStateStep(3)
            // After step 3, the fake path waits another 500 ms and then asks the caller to decide
            // the final state.
            if (isFakeLoading) {
                delay(500)
                updateStateByFake()
            }
        }
    }
}
