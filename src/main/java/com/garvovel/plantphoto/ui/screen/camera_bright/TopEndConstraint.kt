/*
 * Constraint lambda placing an element near the parent's top-end corner, 27dp down and 14dp in.
 */
package com.garvovel.plantphoto.ui.screen.camera_bright

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal val TopEndConstraint: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, 27.dp)
    end.linkTo(parent.end, 14.dp)
}
