/*
 * Constraint block that pins a composable's bottom and end edges to its parent's bottom and end,
 * each inset by 9 dp.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plants

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object AlignBottomEndToParent : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            bottom.linkTo(parent.bottom, margin = 9f.dp)
            end.linkTo(parent.end, margin = 9f.dp)
        }
    }
}
