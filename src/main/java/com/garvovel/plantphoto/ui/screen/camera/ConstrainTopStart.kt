/*
 * Pins an element to its parent's top-start corner, inset 8dp from the top and 14dp from the
 * start.
 */
package com.garvovel.plantphoto.ui.screen.camera

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private val ConstrainTopStart: (ConstrainScope) -> Unit = {
    it.top.linkTo(it.parent.top, margin = 8.dp)
    it.start.linkTo(it.parent.start, margin = 14.dp)
}
