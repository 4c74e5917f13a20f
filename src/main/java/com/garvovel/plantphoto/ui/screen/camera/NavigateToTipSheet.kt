/*
 * Navigates to the camera tip sheet with the camera type as a path segment. For example, type "A"
 * yields the sheet route followed by "/A".
 */
package com.garvovel.plantphoto.ui.screen.camera

import com.garvovel.plantphoto.route.BottomSheet

class NavigateToTipSheet(
    private val onNavigate: (String) -> Unit,
    private val cameraType: String
) : () -> Unit {
    override fun invoke() {
        onNavigate(BottomSheet.CameraTipSheet.route + "/" + cameraType)
    }
}
