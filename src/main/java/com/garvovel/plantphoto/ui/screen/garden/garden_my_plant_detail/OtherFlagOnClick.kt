package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail

internal class OtherFlagOnClick(
    private val viewModel: PlantDetailViewModel
) : () -> Unit {
    override fun invoke() {
        // Uses OtherFlagOnState, which only ever sets showEditNameSheet to true.
        viewModel.updateUiState(OtherFlagOnState)
    }
}
