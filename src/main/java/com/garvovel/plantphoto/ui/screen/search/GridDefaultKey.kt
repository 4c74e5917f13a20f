/*
 * Returns null for every item, so all items get the same value.
 */
package com.garvovel.plantphoto.ui.screen.search

/**
 * Grid 默认 contentType
 * */
internal object GridDefaultKey : (Any) -> Any? {
    override fun invoke(item: Any) = null
}
