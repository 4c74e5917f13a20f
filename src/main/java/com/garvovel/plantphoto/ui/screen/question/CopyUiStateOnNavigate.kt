/*
 * Copies the question detail state with popShow set to false; this runs after navigating away.
 */
package com.garvovel.plantphoto.ui.screen.question

object CopyUiStateOnNavigate : (QuestionDetailState) -> QuestionDetailState {
    override fun invoke(updateUiState: QuestionDetailState) =
        updateUiState.copy(popShow = false)
}
