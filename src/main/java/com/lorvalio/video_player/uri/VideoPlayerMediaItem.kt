/*
 * Describes a video source for a Media3 player and builds its MediaItem.
 */
package com.lorvalio.video_player.uri

import androidx.media3.common.MediaItem

sealed interface VideoPlayerMediaItem {
    fun toMediaItem(): MediaItem

    /** A video bundled in the app's assets. */
    data class AssetFileMediaItem(val assetName: String, val mimeType: String) : VideoPlayerMediaItem {
        override fun toMediaItem(): MediaItem =
            MediaItem.Builder().setUri("asset:///$assetName").setMimeType(mimeType).build()
    }
}
