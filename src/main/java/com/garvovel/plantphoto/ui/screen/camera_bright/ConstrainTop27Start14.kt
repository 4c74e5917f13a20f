/*
 * Constraint block that pins an element 27 dp below the parent's top and 14 dp from its start.
 */
package com.garvovel.plantphoto.ui.screen.camera_bright

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConstrainTop27Start14: (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top, 27.dp)
        p1.start.linkTo(p1.parent.start, 14.dp)
    }
}
