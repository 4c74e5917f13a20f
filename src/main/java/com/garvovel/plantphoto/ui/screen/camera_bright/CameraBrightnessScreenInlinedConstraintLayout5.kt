/*
 * Lays out a brightness scale inside a ConstraintLayout: a bold label in each top corner and a
 * rounded bar filled with a green gradient, centred in the parent, whose width follows an animated
 * integer. Each call touches contentTracker, resets the scope, declares new references and
 * constraints, then compares the scope's helper hash with its earlier value and schedules
 * onHelpersChanged if it differs. The suppressions let the file reach library members that normal
 * visibility rules would hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.screen.camera_bright

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.theme.colorMain
import com.garvovel.plantphoto.ui.theme.colorTextBlack

@Composable
fun CameraBrightnessScreenInlinedConstraintLayout5(contentTracker: MutableState<Unit>, layoutScope: ConstraintLayoutScope, onHelpersChanged: () -> Unit, animateIntAsState: State<Int>) {


    // Below is a trick to trigger recomposition of the constraintLayout content. The idea is to
    // increment contentTracker after measure, which will start scheduling recomposition of
    // the content, and we access contentTracker in the content composable, which will cause it
    // to be subscribed and then recomposed with a new set of references when contentTracker
    // changes
    contentTracker.value = Unit
    // Take this snapshot before reset so the check at the end can tell whether this pass declared
    // different helpers than the last one.
    val helpersHashCode = layoutScope.helpersHashCode
    // Clears what the scope recorded in the previous pass, so the references and constraints below
    // are built from scratch on every recomposition.
    layoutScope.reset()
    with(layoutScope) {
        // Destructuring gives three new references, one each for the two labels and the bar.
        val (stateTextDark, stateTextFull, stateBox) = createRefs()
        Text(
            text = stringResource(R.string.dis_brightness_dark),
            modifier = Modifier.constrainAs(stateTextDark) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            },
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = colorTextBlack
        )
        Text(
            text = stringResource(R.string.dis_brightness_full_sun),
            modifier = Modifier.constrainAs(stateTextFull) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
            },
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = colorTextBlack
        )

        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color(0xff8ec63c),
                            colorMain
                        ),
                    ))
                .then(Modifier.height(30.dp))
                .then(Modifier.width(animateIntAsState.value.dp))
                .constrainAs(stateBox) {
                    // Wrap-content makes the layout keep the size set by the modifiers, so the bar
                    // is not stretched across its start and end links.
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                    // Linking all four edges of a wrap-content child centres it both vertically
                    // and horizontally in the parent.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )
    }

    // onHelpersChanged is only scheduled when the hash differs, and SideEffect runs it after this
    // composition is applied.
    if (layoutScope.helpersHashCode != helpersHashCode) {
        SideEffect(onHelpersChanged)
    }
}
