/*
 * Renders a subscription purchase screen in Compose: a title, an optional looping video, feature
 * lines, product tabs, an optional trial-reminder switch, a Next button, and legal text with
 * links. The product list, selected index and reminder flag come from VipViewModel as StateFlows
 * collected as state, so every emission recomposes the screen. The tab callback and the switch
 * write back through the view model's setters. The selected product is resolved locally from the
 * list and the index, and it is handed to buySubs when Next is pressed. Link clicks go through
 * three small LinkInteractionListener classes: one opens a browser preview through AcNav, and the
 * other two pass the link's URL string to onNavigate as a route.
 */
package com.garvovel.plantphoto.ui.screen.vip

import android.content.Context
import android.net.Uri
import android.widget.ProgressBar
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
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
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.common.Player
import androidx.navigation.NavHostController
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.app.appViewModel
import com.garvovel.plantphoto.route.Screen
import com.garvovel.plantphoto.ui.theme.BrushBG
import com.garvovel.plantphoto.ui.theme.Color65
import com.garvovel.plantphoto.ui.theme.Color99
import com.garvovel.plantphoto.ui.theme.ColorNormalGreen
import com.garvovel.plantphoto.ui.theme.ColorTextBlack
import com.garvovel.plantphoto.ui.widget.ColorButton
import com.garvovel.plantphoto.ui.widget.NormalRepeatVideoPlayer
import com.lorvalio.basecommon.ext.isVip
import com.lorvalio.video_player.ResizeMode

/**
 * Entry composable for the screen, where screenInfo picks the mode. IntroScreen turns on the video
 * and the move to the main feed after closing. IdentifyScreen only changes the flag passed to
 * AcNav.buySuccessFinish. Any other value, null included, gives the plain screen.
 */
@Composable
fun VipScreen(
    screenInfo: VipScreenInfo? = VipScreenInfo.NormalScreen,
    navController: NavHostController,
    onNavigateUp: () -> Unit,
    onNavigate: (String) -> Unit,
) {
    val context = LocalContext.current
    val viewModel: VipViewModel = hiltViewModel()
    val isIntroForm = screenInfo == VipScreenInfo.IntroScreen // 是否是首次进入引导页
    val isNeedIdentifyAfterBuySuccess = screenInfo == VipScreenInfo.IdentifyScreen // 购买成功后是否需要身份识别操作
    // Starts as true only in the intro flow. rememberSaveable keeps it across configuration
    // changes and process recreation, so a closed intro does not bring the video back. Only the
    // close button sets it to false.
    var videoShow by rememberSaveable { mutableStateOf(isIntroForm) }
    // Each collected value is read once per composition. A new emission recomposes VipScreen and
    // recomputes everything derived below, including vipProductEntity.
    val remindChecked = viewModel.remindMeLogin.collectAsState().value
    val productList = viewModel.vipProductList.collectAsState().value
    val vipSelectedIndex = viewModel.vipSelectedIndex.collectAsState().value
    // The index is a position in the tabs' list (TIMES left out, YEAR first), so it is read there.
    val vipProductEntity = productList.filter { it.type != "TIMES" }.sortedByDescending { it.type == "YEAR" }.getOrNull(vipSelectedIndex)
    ConstraintLayout {
        // Of the four references, only ImgLogo's bottom and LoopVideo's bottom serve as anchors.
        // The other constrainAs blocks are empty, so those children sit at the parent's top-start.
        val (PPro,ImgLogo,LoopVideo,VipContent) = createRefs()
        // Full-size gradient background. It is declared first so the later children draw above it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(PPro){}
                .background(brush = BrushBG)
        )
        // The title text is the app name and the pro label joined by a single space.
        val appName = "${stringResource(id = R.string.app_name)} ${
            stringResource(
                id = R.string.pro
            )
        }"
        Text(
            text = appName,
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = 11.dp)
                .constrainAs(ImgLogo) { },
            color = ColorTextBlack,
            fontWeight = FontWeight.ExtraBold,
            fontSize = 16.sp,
            lineHeight = 19.sp,
        )
        // Plain remember, so after recreation the video counts as not loaded until the player
        // reports again. The flag flips once and then stays true.
        var hasVideoInit by remember {
            mutableStateOf(false)
        }
        // 视频加载完成前置于底层
        Column(
            modifier = Modifier
                .zIndex(if (hasVideoInit) 0f else -1f)
                .fillMaxWidth()
                .constrainAs(LoopVideo) { top.linkTo(ImgLogo.bottom) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The player exists only while videoShow is true.
            if (videoShow) {
                NormalRepeatVideoPlayer(
                    url = "vip.mp4",
                    modifier = Modifier
                        .size(250.dp, 220.dp),
                    resizeMode = ResizeMode.FILL,
                    listener = object : Player.Listener {
                        // Any change of the player's loading flag, to true or to false, counts as
                        // the first sign that the video is running. The guard avoids writing the
                        // state again after that.
                        override fun onIsLoadingChanged(isLoading: Boolean) {
                            if (!hasVideoInit) {
                                hasVideoInit = true
                            }
                        }
                    },
                )
            } else {
                // Same size as the player. VipContent is linked to this column's bottom, so it
                // keeps its position whether or not the video is shown.
                Box(modifier = Modifier.size(250.dp, 220.dp))
            }
        }
        // 项目简介
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(VipContent) { top.linkTo(LoopVideo.bottom) }
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                VipTopTextItem(stringResource(id = R.string.dis_vip_describe_1))
                VipTopTextItem(stringResource(id = R.string.dis_vip_describe_2))
                VipTopTextItem(stringResource(R.string.dis_vip_describe_3))
            }

            //未加载到商品之前一直展示loading
            Column(
                modifier = Modifier
                    .padding(top = 26.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // An empty list means the products have not arrived yet, so the spinner branch is
                // used instead. No separate error state is drawn here.
                if (productList.isNotEmpty()) {
                    // In the padding call, the trailing 25.dp is taken positionally as bottom,
                    // after the named start, top and end.
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .padding(start = 12.dp, top = 0.dp, end = 12.dp, 25.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The tabs get the full product list, while vipSelectedIndex is resolved
                        // against the filtered, YEAR-first list above. The callback is remembered
                        // per selected index, so it compares against the current index and skips
                        // setVipSelectedIndex when the same tab is tapped again.
                        VipTabContent(
                            tabsList = productList,
                            selectedIndex = vipSelectedIndex,
                            onTabCallback = remember(vipSelectedIndex,viewModel) {
                                { index, _ ->
                                    if (index != vipSelectedIndex) {
                                        viewModel.setVipSelectedIndex(index)
                                    }
                                }
                            },
                        )
                        //开关
                        val isFreeTabPresent = productList.find { it.isCanFree() }
                        // The reminder row appears when any product in the whole list, TIMES
                        // included, reports isCanFree(). The product that was found is not used
                        // inside the row.
                        isFreeTabPresent?.let {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(50.dp)
                                    .background(Color.White, RoundedCornerShape(12.dp))
                                    .padding(horizontal = 20.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = stringResource(id = R.string.remind_me_before_my_trial_ends),
                                    modifier = Modifier
                                        .weight(1f),
                                    color = Color65,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.W500,
                                    lineHeight = 15.sp,
                                )
                                // checked follows the view model's remindMeLogin, so the switch
                                // only moves after setRemindMeLogin updates that flow. The thumb
                                // shows a check or a cross to match.
                                Switch(
                                    checked = remindChecked,
                                    onCheckedChange = remember(viewModel, productList, vipProductEntity){
                                        {
                                            // Passes the requested state plus the current list and
                                            // selected product. The remember keys rebuild the
                                            // lambda whenever the list or the selection changes,
                                            // so the lambda never holds an older selection.
                                            viewModel.setRemindMeLogin(it,productList, vipProductEntity)
                                        }
                                    },
                                    thumbContent = if (remindChecked) {
                                        {
                                            Icon(
                                                imageVector = Icons.Filled.Check,
                                                contentDescription = null,
                                                modifier = Modifier.size(SwitchDefaults.IconSize),
                                            )
                                        }
                                    } else {
                                        {
                                            Icon(
                                                imageVector = Icons.Filled.Close,
                                                contentDescription = null,
                                                modifier = Modifier.size(SwitchDefaults.IconSize),
                                            )
                                        }
                                    },
                                    colors = SwitchDefaults.colors(
                                        checkedTrackColor = ColorNormalGreen,
                                        checkedBorderColor = Color.Transparent,
                                        uncheckedTrackColor = Color(0xFFDDDDDD),
                                        uncheckedBorderColor = Color.Transparent,
                                    ),
                                )
                            }
                        }

                        //Next按钮
                        Box(
                            modifier = Modifier
                                .padding(start = 10.dp, top = 10.dp, end = 10.dp)
                                .fillMaxWidth()
                                .height(56.dp)
                                .border(1.dp, ColorNormalGreen, RoundedCornerShape(33.dp))
                                .padding(3.dp),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // Enabled only when isVip() on the account info is false. That value
                            // is read from appViewModel's uiState at composition time.
                            ColorButton(
                                modifier = Modifier.fillMaxSize(),
                                content = stringResource(id = R.string.next),
                                cornerShape = 29f,
                                isEnable = !appViewModel.uiState.value.accountInfo.value.isVip(),
                                fontWeight = FontWeight.Bold,
                                clickCallBack = remember(vipProductEntity,context) {
                                    {
                                        // Nothing happens when no product is resolved for the
                                        // current index. Otherwise the product and the context go
                                        // to buySubs. The lambda is rebuilt when the selection or
                                        // the context changes.
                                        vipProductEntity?.let {
                                            buySubs(it, context)
                                        }
                                    }
                                },
                                radius = 20.sp,
                                textSize = 24.sp,
                            )
                        }

                        //条款
                        val txt = buildAnnotatedString {
                            // The legal text is built as item 1, then item 2 opening with the
                            // tap-here link, then the rest of item 2 and item 3, with blank lines
                            // between the items.
                            val runInfo =
                                "1." + stringResource(R.string.dis_vip_content_1) + "\n\n2."
                            this.append(runInfo)
                            // Pushes a string annotation whose tag and value are both "Tap here".
                            // The click itself is handled by the withLink that follows.
                            pushStringAnnotation("Tap here", "Tap here")
                            // TapListener ignores the annotation it receives and opens the preview
                            // itself. The listener is remembered per context, so recomposition
                            // does not create a new one.
                            withLink(
                                link = LinkAnnotation.Url(
                                    "",
                                    linkInteractionListener = remember(context) { TapListener(context) }
                                )
                            ) {
                                withStyle(
                                    SpanStyle(
                                        color = Color(0xFF16AC6D),
                                        textDecoration = TextDecoration.Underline
                                    )
                                ) {
                                    append(stringResource(R.string.tap_here))
                                }
                            }
                            // Appended outside the link, so only the tap-here words are clickable.
                            val txtHide =
                                stringResource(R.string.dis_vip_content_2) + "\n\n3." + stringResource(
                                    R.string.dis_vip_content_3
                                )
                            append(txtHide)
                        }

                        Text(
                            modifier = Modifier.padding(start = 14.dp, top = 10.dp, end = 14.dp),
                            text = txt,
                            color = Color99,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 13.sp
                        )

                        // SpaceBetween places terms at the start and privacy at the end. The
                        // positional 10.dp and 14.dp after the named start are top and end.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 14.dp, 10.dp, 14.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            //--------------------------条款部分 start--------------------------
                            val outString = buildAnnotatedString {
                                // The URL is a navigation route made of the WebViewScreen route,
                                // the localized title, and the encoded page address as the last
                                // segment. Uri.encode escapes the slashes and the colon, so the
                                // address stays one path segment and does not split the route.
                                withLink(
                                    LinkAnnotation.Url(
                                        "${Screen.WebViewScreen.route}/${stringResource(R.string.terms_of_use)}/" +
                                                Uri.encode(
                                                    "http://static.legal.example/html/useragreement/general_en.html"
                                                ),
                                        linkInteractionListener = remember(onNavigate) { TermsListener(onNavigate) }
                                    )
                                ) {
                                    withStyle(
                                        SpanStyle(
                                            textDecoration = TextDecoration.Underline
                                        )
                                    ) {
                                        append(stringResource(R.string.terms_of_use))
                                    }
                                }
                            }
                            Text(
                                text = outString,
                                color = Color(0xFF16AC6D),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                                lineHeight = 13.sp
                            )
                            //--------------------------条款部分 end--------------------------

                            //--------------------------隐私部分 start-------------------------
                            val outStringPrivacy = buildAnnotatedString {
                                // Built the same way as the terms link, with the privacy title and
                                // its own page address.
                                withLink(
                                    LinkAnnotation.Url(
                                        "${Screen.WebViewScreen.route}/${stringResource(R.string.privacy_policy)}/" +
                                                Uri.encode("http://static.legal.example/html/privacy/oversea/policy.html"),
                                        linkInteractionListener = remember(onNavigate) { PrivacyListener(onNavigate) }
                                    ),
                                ) {
                                    withStyle(
                                        SpanStyle(
                                            textDecoration = TextDecoration.Underline
                                        )
                                    ) {
                                        append(stringResource(R.string.privacy_policy))
                                    }
                                }
                            }
                            Text(
                                text = outStringPrivacy,
                                color = Color(0xFF16AC6D),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                                lineHeight = 13.sp
                            )
                            //--------------------------隐私部分 end--------------------------
                        }
                    }
                } else {
                    // Fixed-height placeholder with a platform ProgressBar centered in it. It is
                    // shown until the product list is non-empty.
                    Box(
                        modifier = Modifier
                            .background(Color.Transparent)
                            .fillMaxWidth()
                            .height(183.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // AndroidView creates the View once through the factory. No update block
                        // is given, so it stays a default indeterminate spinner.
                        AndroidView(
                            factory = { ProgressBar(it) },
                            modifier = Modifier.size(60.dp)
                        )
                    }
                }
            }
        }

        //取消关闭按钮
        Image(
            painter = painterResource(id = R.mipmap.ic_circle_close),
            modifier = Modifier
                .statusBarsPadding()
                .padding(start = 14.dp, top = 5.dp)
                .size(40.dp)
                .clickable(
                    onClick = remember(
                        isNeedIdentifyAfterBuySuccess,
                        navController,
                        onNavigateUp,
                        isIntroForm
                    ) {
                        {
                            //关闭内购页面
                            AcNav.buySuccessFinish(isNeedIdentifyAfterBuySuccess, "close")
                            // Leaves the screen after AcNav has been told the page closed, with
                            // the identify flag and the "close" reason.
                            onNavigateUp.invoke()
                            if (isIntroForm) {
                                // In the intro flow, closing leads to the main feed. The stack is popped
                                // up to the start destination with its state saved,
                                // launchSingleTop avoids a second main feed on top, and restoreState
                                // brings back any state saved for it.
                                navController.navigate(Screen.MainFeedScreen.route) {
                                    popUpTo(navController.graph.startDestinationId) {
                                        saveState = true
                                    }
                                    launchSingleTop = true
                                    restoreState = true
                                }
                                // The saved false value means the player is not recreated if this
                                // screen is restored later.
                                videoShow = false
                            }
                        }
                    }
                ),
            contentDescription = null
        )
    }
}

/**
 * Handles the tap-here link. The clicked annotation is ignored, and AcNav.showBrowser is called
 * with the held context, a fixed title and a fixed video address.
 */
private class TapListener(private val context: Context): LinkInteractionListener{
    override fun onClick(link: LinkAnnotation) {
        AcNav.showBrowser(
            context,
            "预览效果", "https://media.example/video/preview.mp4"
        )
    }
}
/**
 * Turns a clicked terms link into navigation by passing its URL, which is the route built in
 * VipScreen, to onNavigate.
 */
private class TermsListener(private val onNavigate: (String) -> Unit): LinkInteractionListener{
    override fun onClick(link: LinkAnnotation) {
        // The cast holds because this listener is only attached to a LinkAnnotation.Url in
        // VipScreen. Any other link type would throw ClassCastException.
        val _url = link as LinkAnnotation.Url
        onNavigate.invoke(_url.url)
    }
}
/**
 * Behaves the same as TermsListener, but serves the privacy link. It takes the URL route from the
 * clicked Url annotation and hands it to onNavigate.
 */
private class PrivacyListener(private val onNavigate: (String) -> Unit): LinkInteractionListener{
    override fun onClick(link: LinkAnnotation) {
        val _url = link as LinkAnnotation.Url
        onNavigate.invoke(_url.url)
    }
}
