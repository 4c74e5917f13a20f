/*
 * Invalidates a layout by toggling a Boolean state that BrightnessMeasurePolicy reads, and marks
 * the inline constraint set as known dirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.screen.camera_bright

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * 重新测量请求器
 *
 */
class RemeasureRequester
/**
 * 初始化请求对象构造方法
 *
 * @param remeasureRequesterState 状态
 * @param constraintSet 约束对象
 */
(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {

    override fun invoke() {
        // Toggling changes the value on every call; writing true would change nothing after the
        // first call.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
