/*
 * Constraint block that puts a child's bottom 4 dp above the top of refText and aligns its start
 * with the parent's start edge.
 */
package com.garvovel.plantphoto.ui.screen.camera

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.*

class TextLayoutConstraint(private val refText : ConstrainedLayoutReference): ((ConstrainScope) -> Unit) {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply{
            bottom.linkTo(refText.top, margin = 4.dp)
            start.linkTo(parent.start)
        }
    }
}
