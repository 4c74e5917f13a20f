/*
 * Constraint lambda that centres an element horizontally on the navigation bar and raises its
 * bottom edge 25 dp above the bar's bottom.
 */
package com.garvovel.plantphoto.ui.screen.main_feed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 导航栏中心约束配置
 */
class NavBarCenterConstraints(private val navBar: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerHorizontallyTo(navBar)
        constrainAs.bottom.linkTo(navBar.bottom, 25.dp)
    }
}
