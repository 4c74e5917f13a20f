/*
 * Plays one MP4 from the app's assets in an endless muted loop through the library VideoPlayer,
 * with caller-chosen resize mode, autoplay and an optional extra Player.Listener.
 */
package com.garvovel.plantphoto.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.lorvalio.video_player.RepeatMode
import com.lorvalio.video_player.ResizeMode
import com.lorvalio.video_player.VideoPlayer
import com.lorvalio.video_player.uri.VideoPlayerMediaItem

@Composable
fun NormalRepeatVideoPlayer(
    resName:String,
    modifier: Modifier = Modifier,
    onEnd: () -> Unit = {},
    mode : ResizeMode? = ResizeMode.FIT,
    listener :Player.Listener? = null,
    playWhenReady:Boolean = true,
    onPlayer: ExoPlayer.() ->Unit = {}){
    // resName is an asset file name; with only one item here, RepeatMode.ALL replays that same
    // clip.
    val mediaItems = listOf(
        VideoPlayerMediaItem.AssetFileMediaItem(
            assetName = resName,
            mimeType = "video/mp4"
        )
    )
    VideoPlayer(
        modifier,
        mediaItems,
        playWhenReady,
        true,
        false,
        repeatMode = RepeatMode.ALL,
        resizeMode = mode,
        volume = 0f,
        handleAudioFocus = false,
        onEnd = { onEnd() },
        onPlayer = {
            onPlayer(this)
            listener?.let {  addListener(it) }
        }
    )
}
