/*
 * Builds the camera tips sheet route with its camera type fixed to LIGHT.
 */
package com.garvovel.plantphoto.ui.navigation

import com.garvovel.plantphoto.route.BottomSheet

sealed class Destination(val route: String) {
    data object CameraBrightnessTips : Destination("${BottomSheet.CameraTipSheet.route}/LIGHT")
}
