/*
 * Builds one ExoPlayer when first composed, feeds it media items and playback settings through
 * keyed effects, and ties pause and resume to the lifecycle. It then shows the player in a
 * PlayerView. Later changes to handleAudioFocus or onPlayer have no effect.
 */
package com.lorvalio.video_player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.AudioAttributes
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.lorvalio.video_player.uri.VideoPlayerMediaItem

/**
 * Plays mediaItems with media3's ExoPlayer in a PlayerView. With handleLifecycle it pauses while the screen is paused;
 * onEnd runs when playback ends, onPlayer configures the player once it is built. The player is released on leaving.
 */
@Composable
fun VideoPlayer(
    modifier: Modifier,
    mediaItems: List<VideoPlayerMediaItem>,
    playWhenReady: Boolean,
    handleLifecycle: Boolean,
    usePlayerController: Boolean,
    repeatMode: RepeatMode,
    resizeMode: ResizeMode?,
    volume: Float,
    handleAudioFocus: Boolean,
    onEnd: () -> Unit,
    onPlayer: ExoPlayer.() -> Unit,
) {
    val context = LocalContext.current
    // The listener is added only once, so rememberUpdatedState is what lets it call the newest
    // onEnd.
    val currentOnEnd = rememberUpdatedState(onEnd)
    val player = remember {
        // With handleAudioFocus, ExoPlayer manages audio focus itself.
        ExoPlayer.Builder(context).setAudioAttributes(AudioAttributes.DEFAULT, handleAudioFocus).build().apply {
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) currentOnEnd.value()
                }
            })
            // onPlayer runs after the end listener is added, on the already built player.
            onPlayer()
        }
    }
    // A new list replaces the playlist and prepares again. An equal list is not reloaded.
    LaunchedEffect(mediaItems) {
        player.setMediaItems(mediaItems.map { it.toMediaItem() })
        player.prepare()
    }
    LaunchedEffect(playWhenReady, repeatMode, volume) {
        player.playWhenReady = playWhenReady
        player.repeatMode = repeatMode.value
        player.volume = volume
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, player) {
        val observer = LifecycleEventObserver { _, event ->
            if (!handleLifecycle) return@LifecycleEventObserver
            if (event == Lifecycle.Event.ON_PAUSE) player.pause()
            if (event == Lifecycle.Event.ON_RESUME && playWhenReady) player.play()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            // After release the player must not be used again.
            player.release()
        }
    }
    AndroidView(
        modifier = modifier,
        factory = { PlayerView(it).apply { this.player = player } },
        update = {
            it.useController = usePlayerController
            resizeMode?.let { mode -> it.resizeMode = mode.value }
        },
    )
}
