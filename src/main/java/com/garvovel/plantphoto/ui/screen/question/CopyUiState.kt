/*
 * Returns the question detail state copied with popShow set to false.
 */
package com.garvovel.plantphoto.ui.screen.question

object CopyUiState : (QuestionDetailState) -> QuestionDetailState {
    override fun invoke(updateUiState: QuestionDetailState) =
        updateUiState.copy(popShow = false)
}
