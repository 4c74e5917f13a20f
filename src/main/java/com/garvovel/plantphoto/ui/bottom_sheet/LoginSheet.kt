/*
 * Lays out the sign-in page: a close icon, a heading and two outlined provider buttons built by
 * one private helper. It keeps no state and performs no sign-in itself; each tap only calls the
 * matching callback.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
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
import com.garvovel.plantphoto.ui.theme.colorTextBlack

/**
 * Sign-in sheet. Each button hands on to the caller's login flow; the caller pops the sheet when
 * the login succeeds.
 */
@Composable
fun LoginSheet(navigateUp: () -> Unit, onGoogleLogin: () -> Unit, onFaceBookLogin: () -> Unit) {
    // Padding runs start, top, end, bottom, leaving 36dp plus the navigation bar inset below the
    // buttons.
    Column(
        Modifier.fillMaxWidth().background(Color.White).navigationBarsPadding().padding(20.dp, 16.dp, 20.dp, 36.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Aligned to the end inside the centred column, so the close icon sits in the trailing
        // corner.
        Image(
            painterResource(R.mipmap.ic_login_close), null,
            Modifier.align(Alignment.End).size(28.dp).clickable(onClick = navigateUp)
        )
        Text(
            stringResource(R.string.sign_in), Modifier.padding(bottom = 24.dp),
            color = colorTextBlack, fontSize = 20.sp, fontWeight = FontWeight.Bold
        )
        LoginButton(R.mipmap.ic_login_google, stringResource(R.string.sign_in_with_google), onGoogleLogin)
        LoginButton(R.mipmap.ic_login_facebook, stringResource(R.string.sign_in_with_facebook), onFaceBookLogin)
    }
}

/**
 * One pill-shaped provider button: icon and label centred in a 50dp bordered row that calls
 * onClick when tapped.
 */
@Composable
private fun LoginButton(icon: Int, text: String, onClick: () -> Unit) {
    // The 25dp corner radius is half the 50dp height, which gives the fully rounded ends.
    Row(
        Modifier.padding(top = 12.dp).fillMaxWidth().height(50.dp)
            .border(1.dp, Color(0xFFDDDDDD), RoundedCornerShape(25.dp)).clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(icon), null, Modifier.size(24.dp))
        Text(text, Modifier.padding(start = 10.dp), color = colorTextBlack, fontSize = 15.sp, fontWeight = FontWeight.Medium)
    }
}
