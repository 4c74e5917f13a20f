/*
 * Pins the constrained composable into its parent's bottom-end corner, with a 9 dp margin on both
 * the bottom and end edges.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plants

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object AlignBottomEndToParentTwo : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            bottom.linkTo(parent.bottom, margin = 9f.dp)
            end.linkTo(parent.end, margin = 9f.dp)
        }
    }
}
