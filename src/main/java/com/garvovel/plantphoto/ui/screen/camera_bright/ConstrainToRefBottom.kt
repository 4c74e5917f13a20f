/*
 * Constraint block that stretches an element from the parent's top down to refBottom's top.
 */
package com.garvovel.plantphoto.ui.screen.camera_bright

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainToRefBottom(
    private val refBottom: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top)
        p1.bottom.linkTo(refBottom.top)
        // The element's height becomes the gap between those two links, not its content height.
        p1.height = Dimension.fillToConstraints
    }
}
