package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/** A sheet at the bottom showing inContent while showState is true, else outContent, drawn at alpha. */
@Composable
fun SwitchableBottomSheet2(
    showState: MutableState<Boolean>,
    alpha: Float,
    inContent: @Composable () -> Unit,
    outContent: @Composable () -> Unit
) {
    Box(Modifier.fillMaxSize().alpha(alpha), contentAlignment = Alignment.BottomCenter) {
        if (showState.value) inContent() else outContent()
    }
}
