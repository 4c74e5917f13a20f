/*
 * Carries the plant detail screen's one user action, collecting a plant by name and identify id.
 */
package com.garvovel.plantphoto.ui.screen.identify.plant

import android.app.Activity
import com.lorvalio.base.composecommon.mvi.base.IUiIntent

sealed class IdentifyDetailPlantIntent : IUiIntent {
    data class Collect(val activity: Activity, val name: String, val identityId: String) : IdentifyDetailPlantIntent()
}
