package com.garvovel.plantphoto.ui.screen.camera

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 中文功能：将元素水平居中并位于 refClose 底部与 refSelectRow 顶部之间，垂直偏置约 2/3 处。
 *
 * 英文功能：Positions element centered horizontally, vertically placed between refClose bottom
 * and refSelectRow top, biased at ~2/3.
 */
class CenterBetweenConstraints(
    private val refClose: ConstrainedLayoutReference,
    private val refSelectRow: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerHorizontallyTo(parent)
            top.linkTo(refClose.bottom, margin = 70.dp)
            bottom.linkTo(refSelectRow.top)
            // A bias of 0.667 places the element two thirds of the way down the space between the
            // 70.dp gap and refSelectRow's top.
            verticalBias = 0.667f
        }
    }
}
