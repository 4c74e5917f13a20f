/*
 * Click action that sends a navigation change selecting item index 1.
 */
package com.garvovel.plantphoto.ui.screen.main_feed

/**
 * 导航项1点击处理
 */
class SelectNavItem1(val viewModel: MainFeedViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.sendUiIntent(MainFeedIntent.NavChange(1))
    }
}
