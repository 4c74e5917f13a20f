/*
 * Constraint block that centers an element horizontally in its parent and puts its top 83 dp below
 * the parent's top.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object CenterTitleConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.top.linkTo(constrainAs.parent.top, 83.dp)
    }
}
