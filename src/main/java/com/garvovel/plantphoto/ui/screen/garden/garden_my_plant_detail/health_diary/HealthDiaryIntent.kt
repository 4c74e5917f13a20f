/*
 * The only intent for the health diary screen, carrying the id of the plant whose diary to load.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail.health_diary

import com.lorvalio.base.composecommon.mvi.base.IUiIntent

sealed class HealthDiaryIntent : IUiIntent {
    data class GetHealthDiaryList(val plantId: String) : HealthDiaryIntent()
}
