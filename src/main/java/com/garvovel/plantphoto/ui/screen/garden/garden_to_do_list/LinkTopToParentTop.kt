/*
 * A single shared constraint block that links an element's top to its parent's top, nothing else.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list

import androidx.constraintlayout.compose.ConstrainScope

internal object LinkTopToParentTop : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        with(ref) {
            top.linkTo(parent.top)
        }
    }
}
