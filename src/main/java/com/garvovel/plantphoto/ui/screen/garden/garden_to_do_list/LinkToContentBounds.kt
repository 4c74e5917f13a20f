/*
 * Constraint block that aligns an element vertically with the reference passed in, top to top and
 * bottom to bottom.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LinkToContentBounds(
    private val refContent: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.apply {
            top.linkTo(refContent.top)
            bottom.linkTo(refContent.bottom)
            // The height spans the two linked edges instead of wrapping its content.
            height = Dimension.fillToConstraints
        }
    }
}
