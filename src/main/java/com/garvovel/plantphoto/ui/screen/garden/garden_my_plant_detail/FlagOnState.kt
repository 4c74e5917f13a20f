package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail

private object FlagOnState : (PlantDetailState) -> PlantDetailState {
    override fun invoke(updateUiState: PlantDetailState): PlantDetailState {
        // Only sets showBottomJournalSheet; copy keeps every other field as it was.
        return updateUiState.copy(
            showBottomJournalSheet = true
        )
    }
}
