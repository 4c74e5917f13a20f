/*
 * Click action that navigates to the question detail screen's route, with no arguments.
 */
package com.garvovel.plantphoto.ui.screen.main_feed

import com.garvovel.plantphoto.route.Screen

/**
 * 导航到问题详情页面
 */
class NavigateToQuestionDetail(val onNavigate: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        onNavigate(Screen.QuestionDetailScreen.route)
    }
}
