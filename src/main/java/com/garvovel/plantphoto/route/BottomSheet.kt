/*
 * Route strings for bottom sheets; LoginSheet is used when a purchase needs login.
 */
package com.garvovel.plantphoto.route

/**
 * 底部弹窗路由
 */
sealed class BottomSheet(val route: String) {

    data object LoginSheet : BottomSheet("login_sheet")

    data object CameraTipSheet : BottomSheet("camera_tip_sheet")

    data object DiagnosisReportQuestionSheet : BottomSheet("DiagnosisReportQuestionSheet")

}
