/*
 * Builds a constraint block that centers an element horizontally in its parent and places its
 * bottom 10dp above the top of refSelectRow.
 */
package com.garvovel.plantphoto.ui.screen.camera

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ConstrainBottomToSelectRow(
    private val refSelectRow: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.centerHorizontallyTo(p1.parent)
        p1.bottom.linkTo(
            anchor = refSelectRow.top,
            margin = 10.dp
        )
    }
}
