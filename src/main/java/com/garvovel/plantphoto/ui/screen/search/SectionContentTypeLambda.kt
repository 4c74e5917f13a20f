/*
 * Turns a per-entity content-type function for a lazy list into an index-based lookup over items.
 */
package com.garvovel.plantphoto.ui.screen.search

import com.garvovel.plantphoto.data.entity.SearchEntity

/**
 * LazyColumn item 类型
 * */
internal class SectionContentTypeLambda(
    val contentType: (SearchEntity) -> Any,
    val items: List<SearchEntity>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
