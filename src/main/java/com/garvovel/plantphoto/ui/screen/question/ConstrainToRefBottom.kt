/*
 * Makes a composable stretch from the parent's top edge down to the top of refBottom, so its
 * height fills exactly the gap between the two.
 */
package com.garvovel.plantphoto.ui.screen.question

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainToRefBottom(
    private val refBottom: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            bottom.linkTo(refBottom.top)
            height = Dimension.fillToConstraints
        }
    }
}
