/*
 * Opens the Matisse media picker with the given configuration, then updates the view model's state
 * so popShow becomes false and the popup closes.
 */
package com.garvovel.plantphoto.ui.screen.question

import androidx.activity.compose.ManagedActivityResultLauncher
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MediaResource

class LaunchMediaPicker(
    private val mediaPickerLauncher: ManagedActivityResultLauncher<Matisse, List<MediaResource>>,
    private val matisse: Matisse,
    private val viewModel: QuestionDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        mediaPickerLauncher.launch(matisse)
        viewModel.updateUiState(CopyUiState)
    }
}
