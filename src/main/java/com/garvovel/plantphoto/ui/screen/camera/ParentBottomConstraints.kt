package com.garvovel.plantphoto.ui.screen.camera

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * 中文功能：将元素水平居中并贴近父布局底部（留出 32.dp）。
 *
 * 英文功能：Anchors an element to the bottom of the parent with 32.dp margin and
 * centers it horizontally between the parent's start and end.
 */
object ParentBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Linking both start and end to the parent centres the element horizontally.
            bottom.linkTo(parent.bottom, margin = 32.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
