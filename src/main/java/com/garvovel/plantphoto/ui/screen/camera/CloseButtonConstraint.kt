/*
 * Centres an item horizontally in the parent and aligns its top with the close reference's top.
 * With no bottom link, its own height decides where it ends.
 */
package com.garvovel.plantphoto.ui.screen.camera

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CloseButtonConstraint(
    private val refClose: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            centerHorizontallyTo(parent)
            top.linkTo(refClose.top)
        }
    }
}
