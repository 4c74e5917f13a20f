/*
 * Constraint block that pins an element near the parent's top-end corner: 8 dp below the top and
 * 16 dp in from the end.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object TopEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, 8.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, 16.dp)
    }
}
