/*
 * Takes a snapshot of a ConstraintLayout scope's constraints each time it is invoked. The first
 * snapshot becomes both the start and end state, and later snapshots go to the channel as new
 * targets.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.screen.garden.garden_my_plants

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class MyPlantsConstraintSetLambda(private val scope: ConstraintLayoutScope, private val start: MutableState<RawConstraintSet?>, private val end: MutableState<RawConstraintSet?>, private val channel: Channel<RawConstraintSet>) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        val startSet = RawConstraintSet(scope.containerObject.clone())         // 复制 containerObject
        // Both states must already hold a value before anything is sent. If either is null, both
        // are reset to this same fresh snapshot, so start and end always begin equal.
        if (start.value != null && end.value != null) {
            channel.trySend(startSet)                                      // 将复制的 containerObject 发送到 Channel (启动约束动画)
        } else {
            start.value = startSet                                     // 记录初始状态约束
            end.value = start.value                                     // 记录末尾状态约束
        }
    }
}
