/*
 * Zero-argument action that opens the media picker with the stored Matisse configuration. The
 * picked items come back as a List<MediaResource> to the launcher's result callback.
 */
package com.garvovel.plantphoto.ui.screen.camera

import androidx.activity.compose.ManagedActivityResultLauncher
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MediaResource

class LaunchMatisse(
    private val mediaPickerLauncher: ManagedActivityResultLauncher<Matisse, List<MediaResource>>,
    private val matisse: Matisse
) : () -> Unit {
    override fun invoke() {
        mediaPickerLauncher.launch(matisse)
    }
}
