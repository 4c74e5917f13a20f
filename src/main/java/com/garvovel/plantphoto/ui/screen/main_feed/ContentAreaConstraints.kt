/*
 * Constraint lambda that stretches a content area from the parent's top down to the top of the
 * given navigation bar.
 */
package com.garvovel.plantphoto.ui.screen.main_feed

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 内容区域约束配置
 */
class ContentAreaConstraints(
    private val navBar: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(navBar.top)
        // Makes the height span the gap between both links, instead of wrapping its content.
        constrainAs.height = Dimension.fillToConstraints
    }
}
