/*
 * Click action that sends a navigation change selecting item index 2.
 */
package com.garvovel.plantphoto.ui.screen.main_feed

/**
 * 导航项2点击处理
 */
class SelectNavItem2(val viewModel: MainFeedViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.sendUiIntent(MainFeedIntent.NavChange(2))
    }
}
