/*
 * Constraint block that lines an element's bottom edge up with the bottom of the given reference,
 * with no margin between them.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ConstrainBottomToRef(
    private val refName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(refName.bottom)
    }
}
