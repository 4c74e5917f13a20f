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
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.theme.colorMain
import com.garvovel.plantphoto.ui.theme.colorTextBlack

import kotlinx.coroutines.channels.Channel

/**
 * 背景光照强度约束内容
 *
 */
internal class BrightnessConstraintContent
/**
 * 初始化背景光照约束内容的构造函数。
 *
 * @param contentTracker 内容变化跟踪状态，每次组合时写入，用于触发重新测量
 * @param compositionSource 合成源状态，标识内容的来源
 * @param scope ConstraintLayout作用域，提供约束布局的构建能力
 * @param channel 通道，用于发送新生成的约束集
 * @param start 起始约束集状态
 * @param end 结束约束集状态
 * @param animateIntAsState 动画状态，决定进度指示器的宽度
 */
(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val animateIntAsState: State<Int>
) {
    // Both labels sit at the top of the parent, the dark one at its start and the full-sun one at
    // its end. Each lambda is created once, so every composition passes the same instance to
    // constrainAs.
    companion object {
        /** 暗光标签的约束配置 */
        private val darkLabelConstraints: ConstrainScope.() -> Unit = {
            top.linkTo(parent.top, 0.dp)
            start.linkTo(parent.start, 0.dp)
        }
        
        /** 全日照标签的约束配置 */
        private val fullSunLabelConstraints: ConstrainScope.() -> Unit = {
            top.linkTo(parent.top, 0.dp)
            end.linkTo(parent.end, 0.dp)
        }
        
        /** 进度指示器的约束配置 */
        private val indicatorConstraints: ConstrainScope.() -> Unit = {
            start.linkTo(parent.start, 0.dp)
            top.linkTo(parent.top, 0.dp)
            bottom.linkTo(parent.bottom, 0.dp)
        }
    }

    // This runs on every composition. Writing contentTracker first invalidates the measure policy
    // that reads it, so the new content is remeasured.
    @Composable
    operator fun invoke() {
        // mark content as changed so that the measure policy reading it remeasures
        contentTracker.value = Unit

        // the first composition of the content marks its source as Content
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset before createRefs so refs and constraints from the previous composition are not
        // carried over. Destructuring order fixes which ref belongs to which child.
        scope.reset()
        val (darkLabel, fullSunLabel, indicator) = scope.createRefs()

        Text(
            //设置标签文案
            text = stringResource(R.string.dis_brightness_dark),
            modifier = with(scope) { Modifier.constrainAs(darkLabel, darkLabelConstraints) },
            color = colorTextBlack,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )

        Text(
            //设置标签文案
            text = stringResource(R.string.dis_brightness_full_sun),
            modifier = with(scope) { Modifier.constrainAs(fullSunLabel, fullSunLabelConstraints) },
            color = colorTextBlack,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )

        // The width comes from the animated Int taken as dp, so a value of 120 draws a 120.dp
        // wide, 30.dp high bar. Clip comes before background so the gradient is drawn with rounded
        // corners.
        Box(
            //设置光照强度指示器的样式
            modifier = with(scope) {
                Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFF8EC63C),
                                colorMain
                            )
                        )
                    )
                    .height(30.dp)
                    .width(animateIntAsState.value.dp)
                    .constrainAs(indicator, indicatorConstraints)
            }
        )

        // This needs to be done at the very end - no changes on the ConstraintSet and Modifiers
        // should be done below this call
        SideEffect {
            // The container is cloned so a later reset of scope does not change a set that was
            // already stored or sent.
            val raw = RawConstraintSet(scope.containerObject.clone())
            // SideEffect cannot suspend, so trySend is used. Its result is ignored, so a set that
            // cannot be sent is dropped.
            if (start.value != null && end.value != null) {
                // both states already set: send the new ConstraintSet through the channel
                channel.trySend(raw)
            } else {
                // first time: use the generated ConstraintSet as start
                start.value = raw
                // use same ConstraintSet in start and end
                end.value = start.value
            }
        }
    }
}
