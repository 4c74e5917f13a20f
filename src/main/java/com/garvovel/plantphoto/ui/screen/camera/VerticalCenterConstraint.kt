/*
 * Centres an item vertically on the capture reference and stretches its horizontal links from that
 * reference's end to the parent's end. With no bias set, the item sits midway in that gap.
 */
package com.garvovel.plantphoto.ui.screen.camera

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class VerticalCenterConstraint(
    private val refCapture: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            centerVerticallyTo(refCapture)
            start.linkTo(refCapture.end)
            end.linkTo(parent.end)
        }
    }
}
