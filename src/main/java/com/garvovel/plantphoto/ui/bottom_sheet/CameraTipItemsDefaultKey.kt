/*
 * Key or content type function that ignores its argument and always returns null.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import kotlin.jvm.internal.Lambda

object CameraTipItemsDefaultKey : Lambda<Void?>(1), Function1<Any?, Void?> {
    override fun invoke(it: Any?): Void? {
        return null
    }
}
