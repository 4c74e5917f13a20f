/*
 * The placement block that ConstraintMeasurePolicy hands to layout(). It runs the measurer's
 * performLayout with the placement scope as receiver, positioning the placeables that
 * performMeasure stored in placeableMap.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class PlacementLayout(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    /**
     * The measurables and map must be the same ones used for performMeasure.
     */
    override fun invoke(scope: Placeable.PlacementScope) = with(measurer) { scope.performLayout(
        measurables = measurables,
        placeableMap = placeableMap
    ) }
}
