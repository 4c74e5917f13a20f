package com.garvovel.plantphoto.ui.screen.question

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// List item showing the expert introduction on the question detail screen
internal val questionIntroItem: @Composable LazyItemScope.() -> Unit = {
  QuestionIntro()
}
