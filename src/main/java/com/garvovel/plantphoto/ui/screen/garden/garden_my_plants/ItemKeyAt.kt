/*
 * Maps an index to the key that the key function computes for items[index].
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plants

private class ItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = key(items[index])
}
