/*
 * Lists the app's navigation destinations as objects of a sealed class, each carrying the route
 * string handed to navigate. Because Screen is sealed, a when over it can be checked for
 * exhaustiveness, but nothing enforces unique route strings, and two objects reuse another
 * object's route.
 */
package com.garvovel.plantphoto.route

sealed class Screen(val route: String) {
  data object MainFeedScreen : Screen("main_feed_screen")
  data object CameraScreen : Screen("camera_screen")
  data object HistoryScreen : Screen("history_screen")
  /**
   * The route string does not follow the object name, so match destinations by route rather than
   * by name.
   */
  data object PhotometerScreen : Screen("camera_brightness_screen")
  data object SearchScreen : Screen("search_screen")
  data object SearchDetailScreen : Screen("search_detail_screen")
  data object PrivacyScreen : Screen("privacy_screen")
  data object AboutScreen : Screen("about_screen")
  data object HomeArticleScreen  : Screen("home_article_screen")
  data object PlantDetailScreen  : Screen("plant_detail_screen")
  data object QuestionDetailScreen  : Screen("question_detail_screen")
  data object VipScreen  : Screen("vip_screen")
  data object WebViewScreen  : Screen("web_view_screen")

  data object DiagnosisDetailScreen  : Screen("IdentifyDetailDiseaseScreen")// 识别病害详情界面
  data object DiagnosisFAQDetailScreen  : Screen("DiagnosisFAQDetailScreen")// 识别常见问题详情界面
  data object IdentifyDetailPlantScreen  : Screen("IdentifyDetailPlantScreen")// 识别植物结果界面
  data object IdentifyNonVipScreen  : Screen("IdentifyNonVipScreen")// 识别非vip界面
  data object IdentifyNewFailedScreen  : Screen("IdentifyNewFailedScreen")// 识别失败界面
  data object IdentifyViewPagerScreen  : Screen("IdentifyViewPagerScreen")// 识别结果的分页界面
  data object LoadingViewScreen  : Screen("LoadingViewScreen")// 加载界面
  data object MineScreen  : Screen("MineScreen") // 我的界面
  data object ReviewScreen  : Screen("ReviewScreen") // 评论界面
  data object SingleCameraScreen  : Screen("SingleCameraScreen") // 拍照界面
  /**
   * Reuses PlantDetailScreen's route, so navigating with either route string reaches the same
   * registered destination, although the two objects are not equal.
   */
  data object PlantDetailsScreen : Screen(PlantDetailScreen.route)
  /**
   * Likewise shares QuestionDetailScreen's route string.
   */
  data object ExpertScreen : Screen(QuestionDetailScreen.route)
  data object MyPlantsScreen : Screen("my_plants_screen")
  data object NotebookScreen : Screen("notebook_screen")
  data object CalendarScreen : Screen("calendar_screen")
}
