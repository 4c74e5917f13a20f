/*
 * Constraint block that pins an element 45 dp below the parent's top and 16 dp from its end.
 */
package com.garvovel.plantphoto.ui.screen.camera_bright

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConstrainTop45End16: (ConstrainScope) -> Unit{
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top, 45.dp)
        p1.end.linkTo(p1.parent.end, 16.dp)
    }
}
