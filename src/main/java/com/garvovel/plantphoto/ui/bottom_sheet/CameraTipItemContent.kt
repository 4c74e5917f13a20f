/*
 * Renders the camera tip at a lazy list index by passing that item to CameraTipsItem.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class CameraTipItemContent(
    private val items: List<CameraTipsItem>
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items.
        val item = items[index]
        CameraTipsItem(item = item)
    }
}
