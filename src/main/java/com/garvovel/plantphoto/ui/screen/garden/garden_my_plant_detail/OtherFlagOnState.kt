package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail

internal object OtherFlagOnState : (PlantDetailState) -> PlantDetailState {
    override fun invoke(updateUiState: PlantDetailState): PlantDetailState {
        // Only sets showEditNameSheet; the menu sheet flag is left unchanged.
        return updateUiState.copy(
            showEditNameSheet = true
        )
    }
}
