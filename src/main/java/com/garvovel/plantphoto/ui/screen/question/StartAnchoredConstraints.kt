/*
 * Pins a composable directly above refBottom, 12 dp in from the parent's start; with no top link,
 * these constraints don't stretch its height.
 */
package com.garvovel.plantphoto.ui.screen.question

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class StartAnchoredConstraints(
    private val refBottom: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            bottom.linkTo(refBottom.top)
            start.linkTo(parent.start, margin = 12.dp)
        }
    }
}
