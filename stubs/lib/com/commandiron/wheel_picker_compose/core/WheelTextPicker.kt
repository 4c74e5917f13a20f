// Stand-in for WheelPickerCompose (com.commandiron:WheelPickerCompose), not served here: the members the app calls.
package com.commandiron.wheel_picker_compose.core

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

/** A snapping column of texts; the row in the middle is the selection, reported when scrolling stops. */
@Composable
fun WheelTextPicker(
    modifier: Modifier = Modifier,
    startIndex: Int = 0,
    size: DpSize = DpSize(128.dp, 128.dp),
    texts: List<String>,
    rowCount: Int,
    color: Color = LocalContentColor.current,
    selectorProperties: SelectorProperties = WheelPickerDefaults.selectorProperties(),
    onScrollFinished: (snappedIndex: Int) -> Int? = { null },
) {
    val rowHeight = size.height / rowCount
    val state = rememberLazyListState(startIndex.coerceAtLeast(0))
    LaunchedEffect(state) {
        snapshotFlow { state.isScrollInProgress }.drop(1).filter { !it }.collect {
            val info = state.layoutInfo
            val center = (info.viewportStartOffset + info.viewportEndOffset) / 2
            info.visibleItemsInfo.minByOrNull { kotlin.math.abs(it.offset + it.size / 2 - center) }
                ?.let { onScrollFinished(it.index)?.let { row -> state.animateScrollToItem(row) } }
        }
    }
    Box(modifier.size(size), contentAlignment = Alignment.Center) {
        if (selectorProperties.enabled) {
            val selector = Modifier.fillMaxWidth().height(rowHeight).background(selectorProperties.color, selectorProperties.shape)
            Box(selectorProperties.border?.let { selector.border(it, selectorProperties.shape) } ?: selector)
        }
        LazyColumn(
            Modifier.size(size),
            state = state,
            contentPadding = PaddingValues(vertical = rowHeight * (rowCount / 2)),
            flingBehavior = rememberSnapFlingBehavior(state, SnapPosition.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The stub draws every row flat and at full opacity in the given colour. The library
            // fades and tilts rows as they move away from the selector.
            items(texts.size) { Box(Modifier.height(rowHeight), Alignment.Center) { Text(texts[it], color = color) } }
        }
    }
}
