/*
 * Click handler that opens the camera tip bottom sheet with LIGHT appended to its route.
 */
package com.garvovel.plantphoto.ui.screen.camera_bright

import com.garvovel.plantphoto.route.BottomSheet

class BottomSheetNavigation(
    private val onNavigate: (String) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // 给BottomSheet提供LIGHT参数
        onNavigate("${BottomSheet.CameraTipSheet.route}/LIGHT")
    }
}
