/*
 * Constraint block that pins a composable's bottom edge to the bottom of its parent.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.constraintlayout.compose.ConstrainScope

object BottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
