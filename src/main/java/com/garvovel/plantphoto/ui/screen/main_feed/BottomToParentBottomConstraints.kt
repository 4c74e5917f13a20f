/*
 * Constraint lambda that pins an element's bottom edge to the bottom of its parent.
 */
package com.garvovel.plantphoto.ui.screen.main_feed

import androidx.constraintlayout.compose.ConstrainScope

/**
 * 底部约束配置
 */
object BottomToParentBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
