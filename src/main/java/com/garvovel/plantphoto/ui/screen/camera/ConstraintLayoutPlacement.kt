/*
 * Wraps a placement step as a function object. When it is invoked inside a placement scope, it
 * passes the stored measurables and their measured placeables to Measurer2's performLayout. The
 * suppressions allow access to that library-internal API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.screen.camera

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(p1: Placeable.PlacementScope) {
        with(measurer) { p1.performLayout(measurables, placeableMap) }
    }
}
