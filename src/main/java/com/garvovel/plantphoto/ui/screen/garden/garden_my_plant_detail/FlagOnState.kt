package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail

internal object FlagOnState : (PlantDetailState) -> PlantDetailState {
    override fun invoke(updateUiState: PlantDetailState): PlantDetailState {
        // Only sets showMoreMenuSheet; copy keeps every other field as it was.
        return updateUiState.copy(
            showMoreMenuSheet = true
        )
    }
}
