/*
 * Placement callback that has the measurer position the children from their already-measured
 * placeables; the suppressions permit use of the library's internal measurer API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class PlaceChildren(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(place: Placeable.PlacementScope) {
        // Runs performLayout with both the measurer and the placement scope as receivers.
        with(measurer) { place.performLayout(measurables, placeableMap) }
    }
}
