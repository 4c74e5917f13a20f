/*
 * Shows a full-screen prompt asking the user to rate the app, with a looping animation, heading
 * text and a confirm button. On first composition it logs a show event and updates the cached
 * last-shown time and show count. Closing only logs the click and navigates up. Confirming also
 * stores a never-show-again flag and navigates up, then asks the Google Play in-app review API for
 * a review flow and launches it on the current Activity.
 */
package com.garvovel.plantphoto.ui.screen.review

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.core.os.bundleOf
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.LogUtils
import com.google.android.play.core.review.ReviewManagerFactory
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.widget.ColorButton
import com.garvovel.plantphoto.ui.theme.colorTextBlack
import com.garvovel.plantphoto.ui.theme.color65
import com.lorvalio.basecommon.utils.CacheUtils
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog

@Composable
fun ReviewScreen(
    onNavigateUp: () -> Unit
) {
    val context = LocalContext.current
    // Keyed on Unit, so this runs once each time the screen enters composition and not on
    // recomposition. The count is read, incremented and written back, so a stored 2 becomes 3.
    LaunchedEffect(Unit) {
        analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_haopingye_show")
        CacheUtils.getInstance().put("REVIEW_SHOW_SCREEN_LAST_TIME_MILLIS", System.currentTimeMillis())
        CacheUtils.getInstance().put("REVIEW_SCREEN_SHOW_TIME", CacheUtils.getInstance().getInt("REVIEW_SCREEN_SHOW_TIME") + 1)
    }
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.White)
        .safeDrawingPadding()) {
        // The close button sits at the top left. Unlike the confirm path it stores no flag, so the
        // cached time and count are the only record this visit leaves.
        Box(
            modifier = Modifier
                .padding(start = 14.dp, top = 20.dp)
                .size(58.dp, 40.dp)
                .background(Color(0x803D3D3D), RoundedCornerShape(20.dp))
                .clickable {
                    analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_haopingye_click", bundleOf("click" to "close"))
                    onNavigateUp()
                }) {
            Image(
                painter = painterResource(id = R.mipmap.ic_close_new),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(20.dp)
            )
        }
        // The factory runs only when the view is first created, so the animation is loaded from
        // the asset archive and started once, then loops indefinitely. Load errors are only
        // logged.
        AndroidView(
            factory = { context ->
                LottieAnimationView(context).also {
                    it.enableMergePathsForKitKatAndAbove(true)
                    it.setAnimation("review_anima.zip")
                    it.repeatCount = LottieDrawable.INFINITE
                    it.playAnimation()
                    it.setFailureListener { e ->
                        LogUtils.d(e?.message)
                    }
                }
            },
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = 73.dp)
                .fillMaxWidth()
                .aspectRatio(1f)
        )
        // This block is anchored to the bottom of the outer Box, so on short screens it can
        // overlap the square animation placed above it.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The heading and the trailing symbol are separate Text calls in one Row. They share
            // size and weight, but only the heading gets a theme color.
            Row {
                Text(
                    text = stringResource(id = R.string.dis_review_screen_1),
                    style = TextStyle(
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 38.sp,
                        color = colorTextBlack
                    )
                )
                Text(
                    text = " \uD83D\uDC97",
                    style = TextStyle(
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 38.sp,
                    )
                )
            }

            Text(
                text = stringResource(id = R.string.dis_review_screen_2),
                modifier = Modifier.padding(top = 23.dp, bottom = 44.dp),
                color = color65,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )

            // On confirm, the flag is stored and the screen is left before the review request
            // starts. The request and the launch are asynchronous Play tasks, and if the request
            // fails nothing further happens. The launch casts the captured composition context to
            // Activity, so this screen must be hosted with an Activity as its context or the cast
            // throws.
            ColorButton(
                modifier = Modifier
                    .padding(bottom = 44.dp)
                    .size(290.dp, 66.dp),
                text = stringResource(R.string.ok),
                29.dp,
                onClick = {
                    analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_haopingye_click", bundleOf("click" to "haode"))
                    CacheUtils.getInstance().put("REVIEW_SHOW_NOT_AGAIN", true)
                    onNavigateUp()
                    val manager = ReviewManagerFactory.create(context)
                    val request = manager.requestReviewFlow()
                    request.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            // The ReviewInfo from a successful request is handed straight to
                            // launchReviewFlow, and Play decides whether a dialog actually
                            // appears.
                            val reviewInfo = task.result
                            val flow = manager.launchReviewFlow(context as Activity, reviewInfo)
                            flow.addOnCompleteListener { _ ->
                                // The flow has finished. The API does not indicate whether the user
                                // reviewed or not, or even whether the review dialog was shown. Thus, no
                                // matter the result, we continue our app flow.
                            }
                        }
                    }
                }
            )
        }
    }
}
