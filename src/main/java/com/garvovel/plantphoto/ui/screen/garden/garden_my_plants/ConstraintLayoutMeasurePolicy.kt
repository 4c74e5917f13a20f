/*
 * Measures and places the children of an inline ConstraintLayout by delegating to Measurer2,
 * reading two shared states so that writes to them trigger a remeasure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.screen.garden.garden_my_plants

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
 * Measure policy of the inline ConstraintLayout that draws one plant item in MyPlantsScreen.
 */
class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit>
): MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val measureScope = this
        val placeables = mutableMapOf<Measurable, Placeable>()
        // Reading the value inside measure registers it, so writes from the composed content can
        // cause this measure to run again.
        contentTracker.value
        // Fills placeables for each measurable and returns the layout size; performLayout below
        // depends on that map.
        val size = measurer.run {
            performMeasure(
                constraints,
                measureScope.layoutDirection,
                constraintSet,
                measurables,
                placeables,
                optimizationLevel
            )
        }
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            measurer.run {
                performLayout(measurables, placeables)
            }
        }
    }
}
