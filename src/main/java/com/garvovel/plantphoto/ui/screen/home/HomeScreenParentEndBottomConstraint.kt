/*
 * Singleton constraint lambda that pins an element to the parent's bottom-end corner, inset 16dp
 * from the end and 18dp from the bottom.
 */
package com.garvovel.plantphoto.ui.screen.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object HomeScreenParentEndBottomConstraint: (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            end.linkTo(parent.end, margin = 16.dp)
            bottom.linkTo(parent.bottom, margin = 18.dp)
        }
    }
}
