/*
 * Places a constraint layout's children for a placement scope. The measurer lays out each
 * measurable with the placeable already measured for it in placeableMap, so measuring must finish
 * before this runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.garvovel.plantphoto.ui.screen.camera_bright

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * 按测量结果放置约束布局的子项
 */
internal class ConstraintPlacementBlock(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(
        scope:
        Placeable.PlacementScope,
    ) {
        with(measurer) {
            scope.performLayout(measurables, placeableMap)
        }
    }
}
