package com.garvovel.plantphoto.ui.navigation

import com.garvovel.plantphoto.route.BottomSheet
import com.garvovel.plantphoto.route.Screen

/**
 * Routes the camera screen's effects name. Where the graph has a matching destination the route is
 * that destination's pattern; the others have no destination in the graph.
 */
sealed class BottomNav(val route: String) {
    data object MessagePhotoDetail : BottomNav("message_photo_detail/{path}/{cameraType}")
    data object Message : BottomNav("message/{plantId}")
    data object DiagnosisPlant : BottomNav(BottomSheet.DiagnosisReportQuestionSheet.route)
    data object MessageDetailInsectAndDisease : BottomNav("${Screen.IdentifyViewPagerScreen.route}/{value}")
    data object MeMessageDetail : BottomNav("me_message_detail/{id}")
    data object CameraTips : BottomNav("${BottomSheet.CameraTipSheet.route}/{cameraType}")
}
