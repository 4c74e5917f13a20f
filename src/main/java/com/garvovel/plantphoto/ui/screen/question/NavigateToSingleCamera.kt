/*
 * Navigates to the single camera screen's route, then clears popShow in the view model's state so
 * the popup closes.
 */
package com.garvovel.plantphoto.ui.screen.question

import com.garvovel.plantphoto.route.Screen

class NavigateToSingleCamera(
    private val onNavigate: (String) -> Unit,
    private val viewModel: QuestionDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        onNavigate(Screen.SingleCameraScreen.route)
        viewModel.updateUiState(CopyUiStateOnNavigate)
    }
}
