/*
 * Builds the subscription screen in Compose, with a looping video header, three description lines,
 * a product picker with a trial reminder switch, a buy button and legal links, or a loading
 * spinner while the product list is empty. Screen data comes from VipViewModel's uiState, and the
 * account state comes from the shared appViewModel. Any emission on appViewModel.effectFlow opens
 * the purchase success dialog. The system back key, the close icon and the dialog's dismiss
 * callback all use the same rule: when isNeedIdentifyAfterBuySuccess is set and ApiConfig reports
 * VIP, go to the loading route and drop this screen from the back stack. Back and close otherwise
 * navigate up and may then open the review screen, while dismissing the dialog does nothing
 * further.
 */
package com.garvovel.plantphoto.ui.screen.vip

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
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
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.common.Player
import androidx.navigation.NavHostController
import com.elnorio.baseinfo.base.ApiConfig
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.app.appViewModel
import com.garvovel.plantphoto.common.AppConstants
import com.garvovel.plantphoto.ext.isNeedReviewScreenShow
import com.garvovel.plantphoto.route.Screen
import com.garvovel.plantphoto.ui.theme.brushBG
import com.garvovel.plantphoto.ui.theme.color65
import com.garvovel.plantphoto.ui.theme.color99
import com.garvovel.plantphoto.ui.theme.colorNormalGreen
import com.garvovel.plantphoto.ui.theme.colorTextBlack
import com.garvovel.plantphoto.ui.widget.ColorButton
import com.garvovel.plantphoto.ui.widget.NormalRepeatVideoPlayer
import com.lorvalio.basecommon.ext.isVip
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog
import com.lorvalio.video_player.ResizeMode
import kotlinx.coroutines.flow.collectLatest

/**
 * 订阅页
 */
@Composable
fun VipScreen(
    navController: NavHostController,
    onNavigate: (String) -> Unit,
    onNavigateUp: () -> Unit,
    isIntroForm: Boolean = false,
    viewModel: VipViewModel = hiltViewModel(),
    isNeedIdentifyAfterBuySuccess: Boolean
) {

    // The context is passed to the buy click handler and to the tap-here link listener, and it is
    // the key that decides when that listener is rebuilt.
    val context = LocalContext.current

    // These four values are read from uiState.value on each pass through this function and handed
    // to the children and handler builders as plain values, so each handler sees the values from
    // the pass that created it.
    val productList = viewModel.uiState.value.productList
    val vipSelectedIndex = viewModel.uiState.value.vipSelectedIndex
    val vipProductEntity = viewModel.uiState.value.vipProductEntity
    val remindChecked = viewModel.uiState.value.remindChecked

    // Starts true and is set to false just before the screen is left by back or close. This swaps
    // the player for an empty Box of the same 250 by 220 dp size, so the layout below does not
    // shift while navigation runs.
    var videoShow by remember {
        mutableStateOf(true)
    }

    //控制展示购买vip成功时的dialog
    val showBuyVipSuccessDialog = remember {
        // Set to true by the effectFlow collector below and back to false by the dialog's dismiss
        // callback, and it is read through .value at the bottom of the screen to decide whether
        // the dialog is composed.
        mutableStateOf(false)
    }

    //首次打开vip页面
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once when the screen enters composition and not on later
        // recompositions. It logs an_vip_show with whatever AppConstants.analyticsVipFromValue
        // holds at that moment.
        analyticsFirebaseLog(
            MainActivity.firebaseAnalytics,
            "an_vip_show", bundleOf(
                "from" to AppConstants.analyticsVipFromValue,
            )
        )
    }


    //监听订阅成功事件，展示订阅成功dialog
    LaunchedEffect(key1 = Unit, block = {
        appViewModel.effectFlow.collectLatest {
            // The emitted value is ignored: every emission, whatever its content, opens the
            // dialog. Collection lasts only while this screen is composed and is cancelled when it
            // leaves.
            showBuyVipSuccessDialog.value = true
        }
    })

    // Enabled with a constant true, so system back never pops this screen directly. The same
    // branching is repeated in the close icon's onClick, so a change here must be made there too.
    BackHandler(true) {
        videoShow = false
        // VIP status is read from ApiConfig at the moment back is pressed, not from the
        // accountInfo state used to enable the buy button.
        if (isNeedIdentifyAfterBuySuccess && ApiConfig.getInstance()
                .isVip()
        ) {
            // popUpTo with inclusive = true removes VipScreen itself from the back stack, so
            // backing out of the loading screen does not return here.
            navController.navigate(Screen.LoadingViewScreen.route + "/false/false") {
                popUpTo(Screen.VipScreen.route) {
                    inclusive = true
                }
            }
        } else {
            // Navigation up happens first and the review route is then pushed on top of the screen
            // returned to.
            onNavigateUp()
            // All three conditions must hold. For example, opened from the intro flow with
            // isIntroForm true and reviewConfigIsYes set, the review screen opens; opened from
            // elsewhere with isIntroForm false, the user only navigates up.
            if (isNeedReviewScreenShow()) {
                if (AppConstants.reviewConfigIsYes && isIntroForm) {
                    navController.navigate(Screen.ReviewScreen.route)
                }
            }
        }
    }

    // Children are placed in this order: a full-size background, the title under the status bar,
    // the video column under the title, the bottom column, and last the close icon, which has no
    // constraints, so it sits at the top-start corner and is drawn above the rest.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {
        val (bgRef, titleRef, contentRef, bottomRef) = createRefs()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(bgRef) {
                    // Centering plus fillMaxSize makes the gradient cover the whole screen behind
                    // every other child.
                    centerTo(parent)
                }
                .background(brushBG)
        )
        //顶部标题
        Text(
            text = stringResource(id = R.string.app_name) + " " + stringResource(id = R.string.pro),
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = 11.dp)
                .constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                },
            color = colorTextBlack,
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold,
            lineHeight = 19.sp
        )
        // While false, the video column gets zIndex -1, which draws it below siblings at the
        // default 0, including the background Box, so it stays hidden until playback starts.
        // Nothing in this code sets it back to false.
        var headerOnTop by remember {
            mutableStateOf(false)
        }
        //视频
        Column(
            modifier = Modifier
                .zIndex(if (headerOnTop) 0f else -1f)
                .fillMaxWidth()
                .constrainAs(contentRef) {
                    top.linkTo(titleRef.bottom)
                    centerHorizontallyTo(parent)
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (videoShow) {
                // The player is only composed while videoShow is true. Leaving composition on back
                // or close removes it before navigation.
                NormalRepeatVideoPlayer(
                    resName = "vip.mp4",
                    modifier = Modifier.size(250.dp, 220.dp),
                    mode = ResizeMode.FILL,
                    //视频开始播放后显示在上层
                    listener = object : Player.Listener {
                        override fun onIsPlayingChanged(isPlaying: Boolean) {
                            // Only the change to playing is handled, so a later pause does not
                            // move the video back under the background.
                            if (isPlaying) headerOnTop = true
                        }
                    }
                )
            } else
                Box(modifier = Modifier.size(250.dp, 220.dp))

        }
        //底部内容
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bottomRef) {
                    // The bottom column spans from the video's bottom edge to the screen bottom,
                    // and navigationBarsPadding keeps its last items clear of the navigation bar.
                    top.linkTo(contentRef.bottom)
                    bottom.linkTo(parent.bottom)
                }
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            //描述信息
            Column(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                horizontalAlignment = Alignment.Start,
            ){
                // The three description strings are shown in fixed order, left-aligned inside a
                // column that is itself centered.
                VipTopTextItem(
                    stringResource(id = R.string.dis_vip_describe_1),
                )
                VipTopTextItem(
                    stringResource(id = R.string.dis_vip_describe_2),
                )
                VipTopTextItem(
                    stringResource(id = R.string.dis_vip_describe_3),
                )
            }

            // This column either holds the product area or, while productList is empty, a
            // fixed-height loading box, so the space below the descriptions is filled in both
            // states.
            Column(
                modifier = Modifier
                    .padding(top = 26.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                //依次判断，是否有产品列表
                if (productList.isNotEmpty()) {
                    // verticalScroll lets the products, switch, button and legal text scroll when
                    // they are taller than the space left under the video.
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .padding(start = 12.dp, end = 12.dp, bottom = 25.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        //本地vip切换按钮的UI配置
                        VipTabContent(
                            productList = productList, selectedIndex = vipSelectedIndex,
                            onItemClick = vipTabSelectListener(vipSelectedIndex, viewModel)
                        )
                        //免费试用条件下才能展示
                        productList.find { it.isCanFree }?.apply {
                            //免费试用到期通知设置
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(50.dp)
                                    .background(Color.White, RoundedCornerShape(12.dp))
                                    .padding(horizontal = 20.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // This row appears only when productList has an entry with
                                // isCanFree. find stops at the first match, so the row is shown
                                // once even if several products allow a free trial.
                                Text(
                                    text = stringResource(id = R.string.remind_me_before_my_trial_ends),
                                    modifier = Modifier.weight(1f),
                                    color = color65,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Medium,
                                    lineHeight = 15.sp
                                )
                                // The switch shows remindChecked from uiState and holds no state
                                // of its own, so its position changes only when that value
                                // changes. The change handler is built from the view model, the
                                // full product list and the selected product entity.
                                Switch(checked = remindChecked, onCheckedChange = remindSwitchListener(viewModel, productList, vipProductEntity),
                                    thumbContent = if (remindChecked) {
                                        {
                                            Box(
                                                modifier = Modifier
                                                    .size(SwitchDefaults.IconSize)
                                                    .background(Color.White, CircleShape)
                                            )
                                        }
                                    } else {
                                        {
                                            Box(
                                                modifier = Modifier
                                                    .size(SwitchDefaults.IconSize)
                                                    .background(Color.White, CircleShape)
                                            )
                                        }
                                    },
                                    colors = SwitchDefaults.colors(
                                    checkedTrackColor = colorNormalGreen,
                                    checkedBorderColor = Color.Transparent,
                                    uncheckedTrackColor = Color(0xFFDDDDDD),
                                    uncheckedBorderColor = Color.Transparent
                                ))
                            }

                        }

                        //底部按钮
                        Box(
                            modifier = Modifier
                                .padding(start = 10.dp, top = 10.dp, end = 10.dp)
                                .fillMaxWidth()
                                .height(56.dp)
                                .border(
                                    width = 1.dp,
                                    color = colorNormalGreen,
                                    shape = RoundedCornerShape(33.dp)
                                )
                                .padding(3.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            //非vip才能购买
                            val enableBuy =
                                !isVip(appViewModel.uiState.value.accountInfo.value)

                            // enableBuy above is false when isVip reports the account in
                            // appViewModel as VIP, so subscribers see a disabled button. The click
                            // handler is built from the product entity and context captured in
                            // this pass.
                            ColorButton(
                                modifier = Modifier.fillMaxSize(),
                                text = stringResource(id = R.string.next),
                                radius = 29.dp,
                                isEnabled = enableBuy,
                                fontWeight = FontWeight.Bold,
                                fontSize = 20.sp,
                                lineHeight = 24.sp,
                                onClick = buyVipClick(vipProductEntity, context)
                            )
                        }


                        // remember keyed on context keeps the same listener instance across
                        // recompositions and rebuilds it only if the context changes.
                        val listener =
                            remember(context) {
                                tapHereLinkListener(context)
                            }

                        Text(
                            text = buildAnnotatedString {
                                // The numbering "1.", "2." and "3." and the blank lines between
                                // items are fixed here and not taken from resources. The tap-here
                                // link sits between the "2." prefix and the second content string.
                                append("1." + stringResource(id = R.string.dis_vip_content_1) + "\n\n2.")
                                pushStringAnnotation(
                                    tag = "Tap here",
                                    annotation = "Tap here"
                                )
                                // Because a linkInteractionListener is supplied, a click on this
                                // span goes to the listener and not to the default URL handling.
                                withLink(LinkAnnotation.Url("", linkInteractionListener = listener)) {
                                    withStyle(
                                        style = SpanStyle(
                                            color = Color(0xFF16AC6D),
                                            textDecoration = TextDecoration.Underline
                                        )
                                    ) {
                                        append(stringResource(id = R.string.tap_here))
                                    }

                                }
                                // The tail of item 2 and the whole of item 3 are appended after
                                // the link scope closes, so they carry neither the link nor the
                                // green underline.
                                append(stringResource(id = R.string.dis_vip_content_2) + "\n\n3." + stringResource(id = R.string.dis_vip_content_3))
                            },
                            modifier = Modifier.padding(start = 14.dp, top = 10.dp, end = 14.dp),
                            color = color99,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 13.sp
                        )


                        // SpaceBetween pushes the terms link to the start edge and the privacy
                        // link to the end edge of the row.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 14.dp, top = 10.dp, end = 14.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            //配置使用协议
                            val linkUrl = Screen.WebViewScreen.route + "/" +
                                    stringResource(id = R.string.terms_of_use) + "/" +
                                    Uri.encode("http://static.plantapp.example/html/useragreement/general_en.html")
                            // linkUrl is the web view route followed by the localized title and
                            // the page address as two path segments. Uri.encode escapes the
                            // address's slashes and colon so that it stays a single route segment.
                            Text(
                                text = buildAnnotatedString {
                                    // The click is handled by the listener built from onNavigate,
                                    // not by the default URL handling, so the url here is only the
                                    // route string that listener receives with the link.
                                    withLink(
                                        LinkAnnotation.Url(
                                            url = linkUrl,
                                            linkInteractionListener = termsLinkListener(
                                                onNavigate
                                            )
                                        )
                                    ) {
                                        withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                                            append(stringResource(id = R.string.terms_of_use))
                                        }
                                    }
                                },
                                color = Color(0xFF16AC6D),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 13.sp,
                                textAlign = TextAlign.Center
                            )

                            //隐私政策
                            val privacyLink = Screen.WebViewScreen.route + "/" +
                                    stringResource(id = R.string.privacy_policy) + "/" +
                                    Uri.encode("http://static.plantapp.example/html/privacy/oversea/policy.html")
                            // This link is built the same way as the terms link, but with the
                            // privacy title, the privacy page address and a listener from
                            // privacyLinkListener.
                            Text(
                                text = buildAnnotatedString {
                                    withLink(
                                        LinkAnnotation.Url(
                                            url = privacyLink,
                                            linkInteractionListener = privacyLinkListener(
                                                onNavigate
                                            )
                                        )
                                    ) {
                                        withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                                            append(stringResource(id = R.string.privacy_policy))
                                        }
                                    }
                                },
                                color = Color(0xFF16AC6D),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 13.sp,
                                textAlign = TextAlign.Center
                            )
                        }

                    }

                } else {
                    //展示loading
                    Box(
                        modifier = Modifier
                            .background(Color.Transparent)
                            .fillMaxWidth()
                            .height(183.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The view is created by vipLoadingViewFactory when the list is empty and
                        // is dropped once products arrive. The 183 dp box reserves space so the
                        // layout does not collapse while loading.
                        AndroidView(
                            modifier = Modifier.size(60.dp),
                            factory = vipLoadingViewFactory
                        )
                    }
                }
            }
        }

        //关闭按钮
        Image(
            painter = painterResource(id = R.mipmap.ic_circle_close),
            contentDescription = null,
            modifier = Modifier
                .statusBarsPadding()
                .padding(start = 14.dp, top = 5.dp)
                .size(40.dp)
                .clickable(
                    onClick = {
                        videoShow = false
                        if (isNeedIdentifyAfterBuySuccess && ApiConfig.getInstance()
                                .isVip()
                        ) {
                            // This branching is the same as in the BackHandler: VIP status comes
                            // from ApiConfig at click time, and this screen is popped inclusively
                            // before the loading route opens.
                            navController.navigate(Screen.LoadingViewScreen.route + "/false/false") {
                                popUpTo(Screen.VipScreen.route) {
                                    inclusive = true
                                }
                            }
                        } else {
                            // As with back, navigating up comes first and the review screen is
                            // pushed afterwards only when all three review conditions hold.
                            onNavigateUp()
                            if (isNeedReviewScreenShow()) {
                                if (AppConstants.reviewConfigIsYes && isIntroForm) {
                                    navController.navigate(Screen.ReviewScreen.route)
                                }
                            }
                        }
                    }
                )
        )

    }

    //订阅成功dialog
    if (showBuyVipSuccessDialog.value) {
        // The flag is cleared first, so the dialog closes in every case. Unlike back and close,
        // there is no navigateUp branch, so the user stays on this screen unless the loading-route
        // condition holds.
        BuyVipSuccessDialog {
            showBuyVipSuccessDialog.value = false
            // If ApiConfig does not yet report VIP when the dialog is dismissed, this check fails
            // and the screen stays open with the buy button state taken from accountInfo.
            if (isNeedIdentifyAfterBuySuccess && ApiConfig.getInstance()
                    .isVip()
            ) {
                navController.navigate(Screen.LoadingViewScreen.route + "/false/false") {
                    popUpTo(Screen.VipScreen.route) {
                        inclusive = true
                    }
                }
            }
        }
    }
}
