/*
 * Fits an item between the parent start and the reference's start, vertically centred on the
 * reference by linking its top and bottom to the reference's edges.
 */
package com.garvovel.plantphoto.ui.screen.camera

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CaptureButtonConstraintAlt (
    private val refCapture: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            start.linkTo(parent.start)
            end.linkTo(refCapture.start)
            top.linkTo(refCapture.top)
            bottom.linkTo(refCapture.bottom)
            // Bias below 0.5 shifts the item from the middle of that gap toward the parent's start
            // edge.
            horizontalBias = 0.37234f
        }
    }
}
