/*
 * Serves as a ConstrainScope block that anchors a layout child to refBottom and to the parent's
 * start.
 */
package com.garvovel.plantphoto.ui.screen.question

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 顶部相对底部栏顶部上移32dp，左侧距父布局10dp
 **/
internal class ConstrainToBottomRef(private val refBottom: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // The negative margin lifts the child's top 32dp above refBottom's top, so it overlaps
            // that area.
            top.linkTo(refBottom.top, margin = (-32).dp)
            start.linkTo(parent.start, margin = 10.dp)
        }
    }
}
