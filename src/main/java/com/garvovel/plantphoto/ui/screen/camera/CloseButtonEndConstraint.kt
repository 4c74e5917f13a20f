/*
 * Constraint block for a ConstraintLayout child that aligns its top with refClose's top and sets
 * its end 14 dp in from the parent's end edge.
 */
package com.garvovel.plantphoto.ui.screen.camera

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.*

class CloseButtonEndConstraint(private val refClose : ConstrainedLayoutReference): ((ConstrainScope) -> Unit) {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply{
            top.linkTo(refClose.top)
            end.linkTo(parent.end, margin = 14.dp)
        }
    }
}
