/*
 * Turns a per-entity span function into the index-based form that a lazy grid span takes. The
 * scope is passed through unchanged, and the entity is looked up by index in items.
 */
package com.garvovel.plantphoto.ui.screen.search

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.garvovel.plantphoto.data.entity.SearchEntity

/**
 * Grid item span
 * */
internal class GridSpanLambda(
    val span: (LazyGridItemSpanScope, SearchEntity) -> GridItemSpan,
    val items: List<SearchEntity>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ) = span(scope, items[index])
}
