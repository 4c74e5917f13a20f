@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.screen.camera_bright

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

/**
 * 背景光照强度测量策略类
 * 用于根据约束条件测量背景光照强度的显示布局
 */
internal class BrightnessMeasurePolicy
/**
 * 初始化背景光强度测量策略。
 *
 * @param contentTracker 内容跟踪状态，读取它使内容变化时重新测量
 * @param measurer Measurer类型，约束布局的测量器
 * @param constraintSet 内联DSL约束集，定义测量时需要应用的约束条件
 * @param optimizationLevel 优化级别，控制约束求解的优化程度
 * @param remeasureRequesterState 重新测量请求器状态，当触发重新测量时改变此状态
 */
(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {

    // Both contentTracker and remeasureRequesterState are read during measure, so a write to
    // either triggers a new measure pass.
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The map is new on each pass. performMeasure fills it, and performLayout places from it.
        val placeables = mutableMapOf<Measurable, Placeable>()
        // read so that content changes cause a remeasure
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )

        // read so that a remeasure request causes a remeasure
        remeasureRequesterState.value
        // The layout size is whatever the measurer solved. Placement is deferred to the placement
        // block.
        return layout(size.width, size.height) {
            with(measurer) { performLayout(measurables, placeables) }
        }
    }
}
