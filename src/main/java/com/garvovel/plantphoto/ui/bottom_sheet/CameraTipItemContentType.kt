/*
 * Turns an item-based content type function into an index-based one by looking up the index in
 * items.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import kotlin.jvm.internal.Lambda

class CameraTipItemContentType(
    private val contentType: (CameraTipsItem) -> Any?,
    private val items: List<CameraTipsItem>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke((items[index]))
    }
}
