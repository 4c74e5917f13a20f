/*
 * Wraps a per-entity key function so that a lazy list can ask for keys by index.
 */
package com.garvovel.plantphoto.ui.screen.search

import com.garvovel.plantphoto.data.entity.SearchEntity

class SectionItemKey(
    val key: (SearchEntity) -> Any,
    val items: List<SearchEntity>
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
