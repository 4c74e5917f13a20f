/*
 * Click action that navigates to the camera route, with a plant identification path segment
 * appended.
 */
package com.garvovel.plantphoto.ui.screen.main_feed

import com.garvovel.plantphoto.route.Screen

/**
 * 导航到植物识别相机页面
 */
class NavigateToPlantIdentification(val onNavigate: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        onNavigate(Screen.CameraScreen.route + "/PLANT_IDENTIFICATION")
    }
}
