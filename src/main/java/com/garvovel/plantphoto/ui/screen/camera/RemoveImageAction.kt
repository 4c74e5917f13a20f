/*
 * Binds a list and a fixed index into a callback that removes that entry. An out-of-range index
 * throws.
 */
package com.garvovel.plantphoto.ui.screen.camera

import android.net.Uri
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class RemoveImageAction(
    private val imgList: SnapshotStateList<Uri>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        imgList.removeAt(index)
    }
}
