/*
 * Shows the review dialog and turns its three outcomes into analytics events and navigation.
 * Closing logs and goes up at once. Feedback logs, opens the feedback screen and goes up after 300
 * ms. The five-star choice goes up, stores a do-not-show flag, logs, and then asks the Play In-App
 * Review API for a review flow. The delayed steps run in a coroutine scope bound to this
 * composition.
 */
package com.garvovel.plantphoto.route

import android.app.Activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.blankj.utilcode.util.StringUtils
import com.google.android.play.core.review.ReviewManagerFactory
import com.garvovel.google.base.OpenActivityConfig
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.dialog.ReviewDialog
import com.lorvalio.basecommon.utils.CacheUtils
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 评分弹窗
 */
@Composable
fun ReviewDialogRoute(controller: NavHostController, activity: Activity,navBackStackEntry: NavBackStackEntry) {
    val lifecycleScope = rememberCoroutineScope()
    val onClickClose: () -> Unit = remember(controller) {
        {
            // All three handlers log an_haoping_click and differ only in the click value.
            analyticsFirebaseLog(MainActivity.firebaseAnalytics,
                "an_haoping_click",
                bundleOf(
                    "click" to "close",
                )
            )
            controller.navigateUp()
        }
    }

    val onFeedBackClick: () -> Unit = remember(activity, lifecycleScope, controller) {
        {
            analyticsFirebaseLog(MainActivity.firebaseAnalytics,
                "an_haoping_click",
                bundleOf(
                    "click" to "fankui",
                )
            )
            OpenActivityConfig.toFeedBack(
                activity,
                StringUtils.getString(R.string.feedback)
            )
            // delay is cancellable, so if this composition is left within 300 ms, the scope is
            // cancelled and navigateUp is skipped.
            lifecycleScope.launch {
                delay(300)
                controller.navigateUp()
            }
        }
    }

    val onFiveStarClick: () -> Unit = remember(lifecycleScope, controller, activity){
        {
            lifecycleScope.launch {
                delay(300)
                controller.navigateUp()
                // No suspension point follows navigateUp, so the rest of this block still runs
                // even as the dialog leaves composition; only this path sets the flag.
                CacheUtils.getInstance().put("REVIEW_SHOW_NOT_AGAIN", true)
                analyticsFirebaseLog(MainActivity.firebaseAnalytics,
                    "an_haoping_click",
                    bundleOf(
                        "click" to "haoping",
                    )
                )
                val reviewManager = ReviewManagerFactory.create(activity)
                val reviewInfoTask = reviewManager.requestReviewFlow()
                // If requesting the ReviewInfo fails, nothing further happens; a successful
                // request launches the flow, and its completion is ignored.
                reviewInfoTask.addOnCompleteListener { task ->
                    if (task.isSuccessful) { // 请求评论工作流程
                        val reviewInfo = task.result
                        val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                        flow.addOnCompleteListener { // 评论工作流完成，无需处理
                        }
                    }
                }
            }
        }

    }

    ReviewDialog(
        onDismissRequest = onClickClose,
        onNotClick = onFeedBackClick,
        onYesClick = onFiveStarClick
    )

}
