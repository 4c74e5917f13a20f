/*
 * Maps a Matisse request to the system photo picker, and maps the picker's reply to a list of
 * picked image uris.
 */
package github.leavesczy.matisse

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Picks images through the system photo picker; the result is the picked images, empty when nothing was picked.
 */
class MatisseContract : ActivityResultContract<Matisse, List<MediaResource>>() {
    override fun createIntent(context: Context, input: Matisse): Intent {
        val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        // The multi-select contract requires a limit above 1, so a limit of 1 or less uses single
        // selection.
        return if (input.maxSelectable > 1) {
            ActivityResultContracts.PickMultipleVisualMedia(input.maxSelectable).createIntent(context, request)
        } else {
            ActivityResultContracts.PickVisualMedia().createIntent(context, request)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<MediaResource> {
        // A cancel or a missing intent gives an empty list, not an error.
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyList()
        val clip = intent.clipData
        // Multiple picks come back in clipData, while a single pick may only set data. A null data
        // gives an empty list.
        val uris = if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOfNotNull(intent.data)
        return uris.map { MediaResource(it) }
    }
}
