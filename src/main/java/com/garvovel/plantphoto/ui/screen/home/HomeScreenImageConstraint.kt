/*
 * Constraint lambda that places an element to the right of a referenced image, 16dp below the
 * parent's top.
 */
package com.garvovel.plantphoto.ui.screen.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class HomeScreenImageConstraint(
    private val refImage: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(refImage.end, margin = 10.dp)
            top.linkTo(parent.top, margin = 16.dp)
            end.linkTo(parent.end, margin = 10.dp)
            // fillToConstraints spans the width from the image's end plus 10dp to the parent's end
            // minus 10dp.
            width = Dimension.fillToConstraints
        }
    }
}
