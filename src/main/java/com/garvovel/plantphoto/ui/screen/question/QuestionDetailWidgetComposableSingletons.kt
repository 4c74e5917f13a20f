package com.garvovel.plantphoto.ui.screen.question

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.theme.ColorTextBlack

// Expandable second part of the expert introduction
internal val expertIntroContent: @Composable AnimatedVisibilityScope.() -> Unit = {
  Text(text = stringResource(id =
      R.string.dis_plants_expert_intro_2), modifier =
      Modifier.padding(top = 20.dp),
      color = ColorTextBlack, fontSize = 13.sp, lineHeight = 18.sp,
      )
}
