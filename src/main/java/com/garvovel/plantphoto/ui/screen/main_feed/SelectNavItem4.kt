/*
 * Click action that sends a navigation change selecting item index 4.
 */
package com.garvovel.plantphoto.ui.screen.main_feed

/**
 * 导航项4点击处理
 */
class SelectNavItem4(val viewModel: MainFeedViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.sendUiIntent(MainFeedIntent.NavChange(4))
    }
}
