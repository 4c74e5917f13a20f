package com.garvovel.plantphoto.ui.screen.camera

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 中文功能：将元素水平居中并位于 refSelectRow 顶部上方 12.dp（用于提示文案）。
 *
 * 英文功能：Anchors element above the given row reference by 12.dp and center horizontally.
 */
class AboveRowConstraints(
    private val refSelectRow: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerHorizontallyTo(parent)
            // Only the bottom is linked, so the element grows upward from 12.dp above
            // refSelectRow.
            bottom.linkTo(refSelectRow.top, margin = 12.dp)
        }
    }
}
