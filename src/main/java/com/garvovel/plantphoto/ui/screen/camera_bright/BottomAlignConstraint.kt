/*
 * Constraint lambda that pins a layout's bottom edge to its parent's bottom.
 */
package com.garvovel.plantphoto.ui.screen.camera_bright

import androidx.constraintlayout.compose.ConstrainScope

internal val BottomAlignConstraint :ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom)
}
