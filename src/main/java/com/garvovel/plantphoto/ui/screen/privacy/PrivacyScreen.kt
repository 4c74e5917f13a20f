/*
 * Shows a consent screen: logo and title texts, a looping video, an agree button and a line of
 * links to the privacy policy and terms of use. One analytics event is logged when the screen
 * enters composition. Tapping the button logs a second event, stores the agreement flag, runs app
 * initialization and then opens the main feed, removing this screen from the back stack. Both
 * links navigate inside the app to a web view route that carries a title and an encoded page
 * address.
 */
package com.garvovel.plantphoto.ui.screen.privacy

import android.app.Application
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.media3.common.Player
import androidx.navigation.NavController
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.app.App
import com.garvovel.plantphoto.ext.appInit
import com.garvovel.plantphoto.route.Screen
import com.garvovel.plantphoto.ui.theme.color99
import com.garvovel.plantphoto.ui.theme.colorTextBlack
import com.garvovel.plantphoto.ui.widget.ColorButton
import com.garvovel.plantphoto.ui.widget.NormalRepeatVideoPlayer
import com.lorvalio.basecommon.utils.CacheUtils
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog
import com.lorvalio.video_player.ResizeMode

@Composable
fun PrivacyScreen(
    navController: NavController,
) {
    // Keyed on Unit, so the event is logged once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_open_quanxian_show")
    }
    // Starts false and becomes true once the player reports it is ready; nothing here resets it.
    var isVideoReady by remember { mutableStateOf(false) }

    // Arrangement.Bottom packs every child against the bottom edge. The gradient is drawn over the
    // plain white background, fading from a translucent tint at the top to white by 30% of the
    // height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .background(
                brush = Brush.verticalGradient(
                    0f to Color(0x1ADBF2B1),
                    0.3f to Color.White,
                    1f to Color.White
                )
            )
            .navigationBarsPadding()
            .padding(bottom = 30.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.mipmap.ic_rate_logo),
            contentDescription = null,
            modifier = Modifier
                .size(80.dp)
        )

        Text(
            modifier = Modifier.padding(top = 20.dp),
            text = stringResource(id = R.string.dis_privacy_1),
            color = colorTextBlack,
            fontSize = 20.sp,
            lineHeight = 24.sp,
            fontWeight = FontWeight.Medium,
        )
        Text(
            text = stringResource(id = R.string.app_name),
            color = colorTextBlack,
            fontSize = 28.sp,
            lineHeight = 30.sp,
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = stringResource(id = R.string.dis_privacy_2),
            color = colorTextBlack,
            fontSize = 22.sp,
            lineHeight = 24.sp,
            fontWeight = FontWeight.Bold,
        )

        // The white placeholder and the video player are stacked in the same 250 dp square.
        Box(
            modifier = Modifier
                .padding(top = 46.dp)
                .size(250.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Covers the square while the video is still loading.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
            )

            // While not ready, zIndex -1 draws the player beneath the white placeholder, so it
            // stays hidden. Once ready, both children sit at zIndex 0, and the player is drawn on
            // top because it is declared later in the Box.
            NormalRepeatVideoPlayer(
                resName = "privacy.mp4",
                modifier = Modifier
                    .zIndex(if (isVideoReady) 0f else -1f)
                    .fillMaxSize(),
                mode = ResizeMode.FILL,
                listener = object : Player.Listener {
                    // Runs on the player's callback. Writing the Compose state here triggers the
                    // recomposition that raises the player above the placeholder.
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        if (playbackState == Player.STATE_READY) {
                            isVideoReady = true
                        }
                    }
                }
            )
        }

        val buttonText = stringResource(R.string.btn_privacy)
        // Remembered with navController as the key, so the same lambda reaches ColorButton until
        // the controller changes.
        val onClick = remember(navController) {
            {
                analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_open_quanxian_tongyi_click")
                // The agreement is stored first, then the app is initialized, and only then does
                // navigation leave this screen.
                CacheUtils.getInstance().put("IS_PRIVACY_AGREE", true)
                App.instance.appInit()
                // With inclusive = true, popUpTo removes PrivacyScreen itself from the back stack,
                // so pressing Back on the main feed does not come back here.
                navController.navigate(Screen.MainFeedScreen.route) {
                    popUpTo(Screen.PrivacyScreen.route) {
                        inclusive = true
                    }
                }
            }
        }

        ColorButton(
            modifier = Modifier
                .padding(start = 25.dp, top = 34.dp, end = 25.dp)
                .fillMaxWidth()
                .height(50.dp),
            text = buttonText,
            fontWeight = FontWeight.Bold,
            onClick = onClick
        )

        val privacyPolicyLink =
            Screen.WebViewScreen.route + "/" + stringResource(id = R.string.privacy_policy) + "/" + Uri.encode(
                "http://static.example/html/privacy/oversea/policy.html"
            )
        // Replaces the default behaviour of opening the link externally. The annotation's url is
        // an app route, so it is passed to navController.navigate. The cast holds because this
        // listener is attached only to a LinkAnnotation.Url.
        val privacyPolicyLinkLister = remember(navController) {
            LinkInteractionListener {
                navController.navigate((it as LinkAnnotation.Url).url)
            }
        }
        // Same route scheme as the policy link, with the terms title and page.
        val privacyTouLink =
            Screen.WebViewScreen.route + "/" + stringResource(id = R.string.terms_of_use) + "/" + Uri.encode(
                "http://static.example/html/useragreement/general_en.html"
            )
        val privacyTouLinkLister = remember(navController) {
            LinkInteractionListener {
                navController.navigate((it as LinkAnnotation.Url).url)
            }
        }

        // Produces the intro text, then the quoted policy name, then the localized "and", then the
        // quoted terms name. Only the two quoted names are underlined and clickable, each wired to
        // its own route.
        val privacyStr = buildAnnotatedString {
            append(stringResource(id = R.string.dis_privacy_3))
            withLink(
                LinkAnnotation.Url(
                    privacyPolicyLink,
                    linkInteractionListener = privacyPolicyLinkLister
                )
            ) {
                withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                    append("\"" + stringResource(id = R.string.privacy_policy) + "\"")
                }
            }
            append(" " + stringResource(id = R.string.and) + " ")
            withLink(
                LinkAnnotation.Url(
                    privacyTouLink,
                    linkInteractionListener = privacyTouLinkLister
                )
            ) {
                withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                    append("\"" + stringResource(id = R.string.terms_of_use) + "\"")
                }
            }
        }
        // Small grey centered text; the clickable spans inside it handle the taps.
        Text(
            modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp),
            text = privacyStr,
            color = color99,
            fontSize = 12.sp,
            lineHeight = 14.sp,
            textAlign = TextAlign.Center,
        )
    }
}
