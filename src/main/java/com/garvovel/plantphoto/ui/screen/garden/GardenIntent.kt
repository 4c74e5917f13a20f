/*
 * Defines the actions the garden screen can send to its view model.
 */
package com.garvovel.plantphoto.ui.screen.garden

import android.app.Activity
import com.lorvalio.base.composecommon.mvi.base.IUiIntent

sealed class GardenIntent: IUiIntent {

    data class GetPlantList(val activity: Activity): GardenIntent()
}
