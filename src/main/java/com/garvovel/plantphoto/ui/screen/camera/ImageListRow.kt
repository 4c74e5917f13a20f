/*
 * Fills a lazy row with two fixed 56x48dp slots, one per index of the shared snapshot list of
 * picked image Uris. A slot whose index holds a Uri shows a cropped, rounded thumbnail with a
 * delete icon; the icon's click action is built from the list and that index. An empty slot shows
 * a translucent placeholder square. The list is read during composition, so adding or removing
 * entries recomposes the row.
 */
package com.garvovel.plantphoto.ui.screen.camera

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.garvovel.plantphoto.R

class ImageListRow(
    private val imgList: SnapshotStateList<Uri>,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // The count is fixed at 2, so entries past index 1 are never shown. Keys are slot indices,
        // so a slot keeps its identity when its Uri changes.
        listScope.items(count = 2, key = { index -> index }) { index ->
            Box(
                modifier = Modifier.size(width = 56.dp, height = 48.dp),
                contentAlignment = Alignment.BottomCenter
            ) {

                // getOrNull gives null past the end, so a one-Uri list shows a thumbnail in slot 0
                // and a placeholder in slot 1.
                val image = imgList.getOrNull(index)
                if (image != null) {
                    AsyncImage(
                        model = image,
                        modifier = Modifier
                            .size(40.dp)
                            .border(
                                1.dp, Color(0x80FFFFFF), RoundedCornerShape(6.dp)
                            )
                            .clip(RoundedCornerShape(6.dp)),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )

                    val painterDelete = painterResource(id = R.mipmap.ic_camera_img_delete)
                    // Keyed on the list and index so the same click object survives recompositions
                    // of this slot.
                    val lambdaDelete = remember(imgList, index) {
                        RemoveImageAction(imgList, index)
                    }
                    // At TopEnd the 18dp icon spans x 38–56 and y 0–18. It overlaps the top-right
                    // corner of the bottom-centred 40dp thumbnail, which spans x 8–48 and y 8–48.
                    Image(
                        painter = painterDelete,
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(18.dp)
                            .clickable(onClick = lambdaDelete)
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .background(Color(0x80FFFFFF), RoundedCornerShape(8.dp))
                            .size(40.dp)
                            .border(1.dp, Color.White, RoundedCornerShape(6.dp))
                    )
                }
            }
        }
    }
}
