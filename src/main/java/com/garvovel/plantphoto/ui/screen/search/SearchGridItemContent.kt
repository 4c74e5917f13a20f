/*
 * Draws one category tile of the search grid: an 80dp-high, full-width, light green rounded box
 * with the category title at the top left and the category's background image pinned to the bottom
 * right. Tapping the tile writes that entity into the view model's UI state as selectedCategory.
 * Content is an extension on LazyGridItemScope, so it can only be called with that receiver, and
 * it takes an index into items.
 */
package com.garvovel.plantphoto.ui.screen.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.garvovel.plantphoto.data.entity.SearchEntity
import com.garvovel.plantphoto.ui.theme.colorTextBlack

internal class SearchGridItemContent(
    val items: List<SearchEntity>,
    val viewModel: SearchViewModel
) {
    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        // The index must lie within items, or this lookup throws.
        val item = items[index]
        Box(
            modifier = Modifier
                .height(80.dp)
                .fillMaxWidth()
                .background(
                    color = Color(0xFFD4E8C0),
                    shape = RoundedCornerShape(20.dp)
                )
                .clickable {
                    // Copies the current state with only selectedCategory replaced, so every other
                    // field keeps its value.
                    viewModel.updateUiState {
                        it.copy(
                            selectedCategory = item
                        )
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = item.categoryTitle,
                color = colorTextBlack,
                fontSize = 16.sp,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                fontWeight = FontWeight.ExtraBold
            )
            // Fills the tile's height and is drawn after the title, so the image lies on top
            // wherever the two overlap; it has no content description.
            AsyncImage(
                item.background,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.BottomEnd)
            )
        }
    }
}
