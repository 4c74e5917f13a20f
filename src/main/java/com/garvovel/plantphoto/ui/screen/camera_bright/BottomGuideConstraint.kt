/*
 * Constraint object that places an element above a reference element, inset from the parent's end,
 * and can be passed wherever a ConstrainScope lambda is expected.
 */
package com.garvovel.plantphoto.ui.screen.camera_bright

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BottomGuideConstraint(
    private val refBottom: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(refBottom.top, 20.dp)
            end.linkTo(parent.end, 12.dp)
        }
    }
}
