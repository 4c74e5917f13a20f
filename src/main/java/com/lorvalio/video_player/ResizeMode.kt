/*
 * Maps the two resize choices to AspectRatioFrameLayout constants.
 */
package com.lorvalio.video_player

import androidx.media3.ui.AspectRatioFrameLayout

enum class ResizeMode(val value: Int) {
    FIT(AspectRatioFrameLayout.RESIZE_MODE_FIT),
    FILL(AspectRatioFrameLayout.RESIZE_MODE_FILL),
}
