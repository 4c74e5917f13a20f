/*
 * Draws one placeholder card for a horizontal lazy list.
 */
package com.garvovel.plantphoto.ui.screen.diagnosis

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The object is invoked like a function because of its operator invoke.
 */
object DiagnosisScreenItemLambda {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // The card's look does not depend on the item scope or the index: it is always a
        // 120.dp-wide light grey rounded block that fills the height it is given.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(120.dp)
                .background(Color(0xffebebeb), RoundedCornerShape(12.dp))
        )
    }

}
