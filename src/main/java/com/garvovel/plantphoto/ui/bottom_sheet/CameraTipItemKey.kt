/*
 * Turns an item-based key function into an index-based one by looking up the index in items before
 * calling it.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import kotlin.jvm.internal.Lambda

class CameraTipItemKey(
    private val key: (CameraTipsItem) -> Any?,
    private val items: List<CameraTipsItem>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
