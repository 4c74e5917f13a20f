package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail

private object OtherFlagOnState : (PlantDetailState) -> PlantDetailState {
    override fun invoke(updateUiState: PlantDetailState): PlantDetailState {
        // Only sets showBottomSheet; the journal sheet flag is left unchanged.
        return updateUiState.copy(
            showBottomSheet = true
        )
    }
}
