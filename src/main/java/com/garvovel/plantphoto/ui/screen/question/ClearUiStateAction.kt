package com.garvovel.plantphoto.ui.screen.question

/**
 * 清空UIState中的imgPath
 **/
internal class ClearUiStateAction(private val viewModel: QuestionDetailViewModel): () -> Unit{
    override fun invoke() {
        // Only imgPath is set to null; copy keeps every other field.
        viewModel.updateUiState {
            it.copy(
                imgPath = null
            )
        }
    }
}
