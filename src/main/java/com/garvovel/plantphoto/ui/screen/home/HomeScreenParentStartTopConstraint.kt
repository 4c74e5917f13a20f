/*
 * Singleton constraint lambda that anchors an element to the parent's top-start corner with no
 * margins.
 */
package com.garvovel.plantphoto.ui.screen.home

import androidx.constraintlayout.compose.ConstrainScope

object HomeScreenParentStartTopConstraint: (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }
}
