package github.leavesczy.matisse

import android.net.Uri

/** One picked image. */
data class MediaResource(val uri: Uri)
