/*
 * Constraint block that anchors only the start edge to the parent's start, with no margin given,
 * so linkTo's default applies.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plants

import androidx.constraintlayout.compose.ConstrainScope

internal object AlignStartToParent : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(
                anchor = parent.start
            )
        }
    }
}
