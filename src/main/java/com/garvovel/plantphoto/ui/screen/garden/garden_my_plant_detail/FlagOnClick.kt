/*
 * Click handler that hands FlagOnState to the view model, which sets showMoreMenuSheet to true.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail

internal class FlagOnClick(
    private val viewModel: PlantDetailViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.updateUiState(FlagOnState)
    }
}
