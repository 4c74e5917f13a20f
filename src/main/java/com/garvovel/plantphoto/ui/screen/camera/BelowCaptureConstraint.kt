/*
 * Centres an item across the parent and places its bottom edge 20dp above the capture reference's
 * top, as a ConstraintLayout constrain block.
 */
package com.garvovel.plantphoto.ui.screen.camera

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Make the button be below the capture button
class BelowCaptureConstraint(private val refCapture: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            centerHorizontallyTo(parent)
            bottom.linkTo(refCapture.top, margin = 20.dp)
        }
    }
}
