/*
 * Turns a per-entity content-type function into an index-based one by looking up the entity at
 * that index in items.
 */
package com.garvovel.plantphoto.ui.screen.search

import com.garvovel.plantphoto.data.entity.SearchEntity

/**
 * Grid item 类型
 * */
internal class GridContentTypeLambda(
    val contentType: (SearchEntity) -> Any,
    val items: List<SearchEntity>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
