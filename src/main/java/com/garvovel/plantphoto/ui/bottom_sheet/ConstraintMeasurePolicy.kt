/*
 * Measures the constraint layout's children through a Measurer2 and returns a layout whose
 * placement step, PlacementLayout, reuses the placeables recorded during measuring. Reading
 * contentTracker and remeasureRequesterState inside measure makes Compose observe both states, so
 * changing either one, for example through RemeasureToggle, schedules a new measure pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // performMeasure fills this map, and the same instance is passed to PlacementLayout, so
        // placement positions exactly the placeables produced here.
        val map = mutableMapOf<Measurable, Placeable>()
        // The value is read only to register the state as a measure dependency.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints = constraints,
            layoutDirection = layoutDirection,
            constraintSet = constraintSet,
            measurables = measurables,
            placeableMap = map,
            optimizationLevel = optimizationLevel
        )
        // Read only so that toggling this flag forces remeasurement.
        remeasureRequesterState.value
        return layout(
            width = size.width,
            height = size.height,
            placementBlock = PlacementLayout(measurer, measurables, map)
        )
    }
}
