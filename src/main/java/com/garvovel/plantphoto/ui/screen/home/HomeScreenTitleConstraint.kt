/*
 * Constraint lambda that places an element 8dp below a referenced title, aligned to the title's
 * start edge.
 */
package com.garvovel.plantphoto.ui.screen.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class HomeScreenTitleConstraint(
    private val refTitle: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(refTitle.start)
            top.linkTo(refTitle.bottom, margin = 8.dp)
            end.linkTo(parent.end, margin = 10.dp)
            // The width fills from the title's start to 10dp before the parent's end.
            width = Dimension.fillToConstraints
        }
    }
}
