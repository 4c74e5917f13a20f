/*
 * Constraint block that places a composable directly above the referenced sheet and stretches it
 * across the parent.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SheetTopConstraint(
    private val refSheet: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Anchoring the bottom rather than the top stacks this element right on top of the sheet.
        constrainAs.bottom.linkTo(refSheet.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
