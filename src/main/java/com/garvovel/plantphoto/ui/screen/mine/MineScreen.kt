/*
 * Renders the account page: a header with a back arrow and a centered title, then a scrolling list
 * with an account row, a membership card and four menu entries. Login and membership state are
 * read from appViewModel's uiState during composition, and they decide which texts, images and
 * click actions appear. Entering composition fires a single ApiHelper.getUserInfo call. Taps
 * either pass a route string from Screen, BottomSheet or DialogRoute to onNavigate, or call
 * OpenActivityConfig with the local Context.
 */
package com.garvovel.plantphoto.ui.screen.mine

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elnorio.baseinfo.request.ApiHelper
import com.garvovel.google.base.OpenActivityConfig
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.app.appViewModel
import com.garvovel.plantphoto.common.AppConstants
import com.garvovel.plantphoto.ext.isVip
import com.garvovel.plantphoto.route.BottomSheet
import com.garvovel.plantphoto.route.DialogRoute
import com.garvovel.plantphoto.route.Screen
import com.garvovel.plantphoto.ui.theme.colorNormalGreen
import com.garvovel.plantphoto.ui.theme.colorTextBlack

@Composable
fun MineScreen(
    onNavigate: (String) -> Unit,
    onNavigateUp: () -> Unit
) {
    // Reads the current account snapshot straight from the shared view model during composition;
    // the later nickname, isVip and expiry checks all use this one value.
    val accountInfo = appViewModel.uiState.value.accountInfo.value
    val isLogin = appViewModel.uiState.value.isLogin
    val ctx = LocalContext.current

    // Keyed on Unit, so the call runs once when the screen enters composition and not again on
    // recomposition; its result is not used here.
    LaunchedEffect(Unit) {
        ApiHelper.getUserInfo(null)
    }

    // safeDrawingPadding keeps the content clear of system bars and cutouts, and it comes after
    // the white background, so that colour still fills the area behind them.
    Column(
        Modifier
            .background(Color.White)
            .safeDrawingPadding(), horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp, top = 18.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(R.mipmap.ic_back_black),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clickable {
                        onNavigateUp()
                    }
            )

            // Aligned to the center of the full-width Box, so the title is centered on the screen
            // and overlaps the back arrow's row instead of following it.
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(R.string.mine),
                color = colorTextBlack,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp
            )
        }

        // The top padding comes before verticalScroll, so it stays fixed. The horizontal padding
        // comes after it, so it scrolls with the content. spacedBy puts 10dp between every child
        // below.
        Column(
            modifier = Modifier
                .padding(top = 28.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // clickable comes after the 20dp start and end padding, so taps on those edge strips
            // of the green bar do nothing. The 60dp height fixes the row's height even though
            // fillMaxSize is also applied.
            Row(
                modifier = Modifier
                    .background(Color(0xFFEDF9D8), RoundedCornerShape(14.dp))
                    .height(60.dp)
                    .fillMaxSize()
                    .padding(start = 20.dp, end = 20.dp)
                    .clickable {
                        // When logged in, this opens the account activity through
                        // OpenActivityConfig with false; otherwise it navigates to the login sheet
                        // route.
                        if (isLogin) {
                            OpenActivityConfig
                                .toAccountInfo(ctx, false)
                        } else onNavigate.invoke(BottomSheet.LoginSheet.route)
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_mine_avatar),
                    modifier = Modifier.size(40.dp),
                    contentDescription = null
                )
                // weight(1f) gives the name all the width left between the avatar and the arrow,
                // which pushes the arrow to the end. The text is the stored nickname when logged
                // in and the sign-in label otherwise.
                Text(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .weight(1f),
                    text = (if (isLogin) accountInfo.mNickName else stringResource(R.string.sign_in))!!,
                    color = colorTextBlack,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                Image(
                    painter = painterResource(R.mipmap.ic_mine_arrow),
                    modifier = Modifier.size(26.dp),
                    contentDescription = null
                )
            }

            // The whole card, for members and non-members alike, records an analytics source value
            // before it navigates to the VIP screen.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        AppConstants.analyticsVipFromValue = "wode" // 我的开通按钮
                        onNavigate.invoke(Screen.VipScreen.route)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // ContentScale.FillWidth scales the background to the card width, and the Box
                // takes its height from the image; the overlays below are laid out within that
                // height.
                Image(
                    painter = painterResource(
                        if (accountInfo.isVip())
                            R.mipmap.bg_mine_vip else R.mipmap.bg_mine_vip_not
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth
                )

                // isVip is checked again on the same accountInfo, so the chosen background and the
                // chosen overlay always match.
                if (accountInfo.isVip()) {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .align(Alignment.CenterStart),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            modifier = Modifier,
                            text = stringResource(R.string.dis_mine_vip_1),
                            color = Color.White,
                            fontSize = 13.sp,
                            lineHeight = 15.sp,
                            fontWeight = FontWeight.ExtraBold,
                        )

                        // Appends the expiry time, or "--" when it is null. For example, a null
                        // expiry yields the dis_mine_vip_2 text followed by "--".
                        Text(
                            modifier = Modifier.padding(top = 8.dp),
                            text = stringResource(R.string.dis_mine_vip_2) +
                                    (accountInfo.mVipExpireTime ?: "--"),
                            color = Color.White,
                            fontSize = 12.sp,
                            lineHeight = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                } else {
                    // matchParentSize sizes this overlay to the image without taking part in the
                    // Box's measurement, so the padded text and the button stay inside the
                    // picture's bounds.
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .padding(start = 20.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                modifier = Modifier,
                                text = stringResource(R.string.become_a_member_to_unlock_benefits),
                                color = Color.White,
                                fontSize = 13.sp,
                                lineHeight = 15.sp,
                                fontWeight = FontWeight.ExtraBold
                            )

                            Text(
                                modifier = Modifier.padding(top = 3.dp),
                                text = stringResource(R.string.get_vip_access),
                                color = Color.White,
                                fontSize = 12.sp,
                                lineHeight = 14.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }

                        // Placed at the bottom end of the padded overlay, so it keeps 16dp from
                        // the card's right and bottom edges.
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .background(Color.White, RoundedCornerShape(20.dp))
                                .padding(horizontal = 17.dp, vertical = 10.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Uses the same get_vip_access string as the subtitle above it.
                            Text(
                                text = stringResource(R.string.get_vip_access),
                                color = colorNormalGreen,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 16.sp
                            )
                        }
                    }
                }
            }

            // Each entry passes MineItem an icon resource, a label and a click action. This one
            // opens the settings activity and hands it a fixed web page address.
            MineItem(R.mipmap.ic_mine_setting, stringResource(R.string.settings)) {
                OpenActivityConfig.toSetting(
                    ctx,
                    "http://static.company.example/html/cancellationnotice/oversea/general_en.html"
                )
            }

            MineItem(R.mipmap.ic_mine_feedback, stringResource(R.string.help_center)) {
                // ctx.getString is used here because stringResource is composable and cannot be
                // called inside this click lambda.
                OpenActivityConfig.toFeedBack(ctx, ctx.getString(R.string.help_center))
            }

            MineItem(R.mipmap.ic_mine_support_us, stringResource(R.string.support_us)) {
                // Shows the review dialog through its navigation route instead of starting an
                // activity.
                onNavigate.invoke(DialogRoute.ReviewDialog.route)
            }

            MineItem(R.mipmap.ic_mine_about, stringResource(R.string.about_botaniq)) {
                // Navigates to the about screen by route, the same way the VIP card reaches its
                // screen.
                onNavigate.invoke(Screen.AboutScreen.route)
            }
        }
    }
}
