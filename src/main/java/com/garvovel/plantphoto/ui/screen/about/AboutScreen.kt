/*
 * Shows the About page: a header with a back button and a title, the app name, a fixed version
 * label, then three rows that each open a web page. AboutScreen holds no state and hands all
 * navigation to its two callbacks. The back image calls onNavigateUp. Each AboutItem builds a
 * route from the web view route, its title and the page address, and passes that route to
 * onNavigate.
 */
package com.garvovel.plantphoto.ui.screen.about

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.route.Screen
import com.garvovel.plantphoto.ui.theme.ColorF5
import com.garvovel.plantphoto.ui.theme.ColorTextBlack

@Composable
fun AboutScreen(
    onNavigate: (String) -> Unit,
    onNavigateUp: () -> Unit
) {
    Column(
        modifier = Modifier
            .background(color = Color.White)
            .safeDrawingPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //标题
        Box(
            modifier = Modifier
                .padding(top = 28.dp)
                .fillMaxWidth()
                .height(40.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The back image and the title share one 40dp Box. The title is aligned to the Box
            // centre, so it stays centred whatever the icon's width.
            Image(
                painter = painterResource(id = R.mipmap.ic_back_black),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(40.dp)
                    .clickable {
                        // Going back is left to the caller, which owns the navigation stack.
                        onNavigateUp()
                    },
                contentDescription = null
            )
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(R.string.about),
                color = ColorTextBlack,
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold
            )
        }
        // Heading in the content below the header, indented 28dp to line up with the version
        // label.
        Text(
            modifier = Modifier.padding(start = 28.dp, top = 24.dp),
            text = stringResource(id = R.string.app_name),
            color = ColorTextBlack,
            fontSize = 20.sp,
            fontWeight = FontWeight.ExtraBold
        )
        // The version is a literal here, so it must be edited by hand for each release.
        Text(
            modifier = Modifier.padding(start = 28.dp, top = 4.dp, bottom = 10.dp),
            text = "v2.0.0",
            color = ColorTextBlack,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold
        )
        //隐私政策
        AboutItem(
            stringResource(R.string.privacy_policy),
            "http://static.app.example/html/privacy/oversea/policy.html",
            onNavigate
        )
        //使用条款
        AboutItem(
            stringResource(R.string.terms_of_use),
            "http://static.app.example/html/useragreement/general_en.html",
            onNavigate
        )
        //付款协议
        AboutItem(
            stringResource(R.string.payment_agreement),
            "http://static.app.example/html/paymentagreement/10170115996185427002.html",
            onNavigate
        )
    }
}

/**
 * One tappable row for a legal page. The caller gives the shown title and the page address.
 */
@Composable
fun AboutItem(
    text: String,
    url: String,
    onNavigate: (String) -> Unit
) {
    // Modifier order matters here. The first padding acts as an outer margin. Background and
    // clickable then cover the rounded grey box. The last padding spaces the content inside the
    // tappable area.
    Row(
        modifier = Modifier
            .padding(start = 12.dp, top = 10.dp, end = 12.dp)
            .background(color = ColorF5, shape = RoundedCornerShape(14.dp))
            .clickable {
                onNavigate("${Screen.WebViewScreen.route}/$text/${Uri.encode(url)}")
            }
            .padding(start = 20.dp, top = 17.dp, end = 5.dp, bottom = 17.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) lets the text take all spare width, which pushes the arrow to the row's end.
        Text(modifier = Modifier.weight(1f), text = text, color = ColorTextBlack, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        Image(
            painter = painterResource(id = R.mipmap.ic_mine_arrow),
            modifier = Modifier.size(26.dp),
            contentDescription = null
        )
    }
}
