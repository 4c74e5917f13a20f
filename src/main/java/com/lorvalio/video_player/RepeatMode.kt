/*
 * Maps repeat choices to media3 Player constants. ALL is the only choice.
 */
package com.lorvalio.video_player

import androidx.media3.common.Player

enum class RepeatMode(val value: Int) {
    ALL(Player.REPEAT_MODE_ALL),
}
