/*
 * Shows a modal dialog that offers a feature unlock or an upgrade. CantUseFunctionDialog turns a
 * vipType string into a title, description, button label, illustration and button style, then
 * passes them to UnlockReportDialog, which lays them out in a fixed-width white card. The dialog's
 * own dismiss request and the close icon both call onDismissRequest, while the action button calls
 * onClick with the vipType bound in.
 */
package com.garvovel.plantphoto.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.theme.brushBG
import com.garvovel.plantphoto.ui.theme.color65
import com.garvovel.plantphoto.ui.theme.colorTextBlack
import com.garvovel.plantphoto.ui.widget.ColorButton

/**
 * The dialog keeps no visibility state: it stays on screen while it is composed, so the caller
 * must stop composing it when onDismissRequest fires.
 */
@Composable
fun UnlockReportDialog(
    text1: String,
    text2: String,
    btnText: String,
    resId: Int,
    isMipmapBtn: Boolean = false,
    onDismissRequest: () -> Unit,
    onClick: () -> Unit
) {
    Dialog(onDismissRequest = onDismissRequest) {
        // The Box lets the close icon sit over the Column's top-right corner, and clipping to the
        // 32dp rounded shape keeps the white background inside those corners.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(32.dp))
                .width(290.dp)
                .background(Color.White)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // FillWidth scales the illustration to the card's width and keeps its aspect
                // ratio, so the image's height comes from the resource. brushBG shows through any
                // transparent pixels.
                Image(
                    painter = painterResource(resId),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(brushBG),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                )
                Text(
                    text1,
                    fontSize = 24.sp,
                    lineHeight = 29.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorTextBlack,
                    modifier = Modifier
                        .padding(top = 20.dp),
                )
                Text(
                    text2,
                    fontWeight = FontWeight.Medium,
                    fontSize = 13.sp,
                    lineHeight = 15.sp,
                    color = color65,
                    modifier = Modifier
                        .padding(start = 20.dp, top = 13.dp, end = 20.dp),
                    textAlign = TextAlign.Center,
                )
                // Two button styles: a 228x52dp box with the mipmap image and the label laid over
                // it (padding 14/24dp), or ColorButton at 220x48dp (padding 8/20dp).
                if (isMipmapBtn) {
                    // clickable comes after padding and size, so only the 228x52dp area takes
                    // taps, not its padding.
                    Box(
                        modifier = Modifier
                            .padding(top = 14.dp, bottom = 24.dp)
                            .size(228.dp, 52.dp)
                            .clickable { onClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.btn_dialog_pro_join),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize()
                        )
                        Text(
                            btnText,
                            fontSize = 20.sp,
                            lineHeight = 24.sp,
                            fontWeight = FontWeight.ExtraBold,
                            color = Color.White,
                        )
                    }
                } else {
                    ColorButton(
                        modifier = Modifier
                            .padding(top = 8.dp, bottom = 20.dp)
                            .size(220.dp, 48.dp),
                        text = btnText,
                        fontWeight = FontWeight.Medium,
                        onClick = onClick
                    )
                }
            }
            // Declared after the Column so it draws on top of the illustration. Tapping the 40dp
            // icon calls the same onDismissRequest as a dismissal outside the card.
            Image(
                painter = painterResource(R.mipmap.ic_circle_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 6.dp, end = 12.dp)
                    .size(40.dp)
                    .align(Alignment.TopEnd)
                    .clickable { onDismissRequest() }
            )
        }
    }
}

@Composable
fun CantUseFunctionDialog(
    onDismissRequest: () -> Unit,
    onClick: (vipType: String) -> Unit,
    vipType: String
) {
    // Any vipType other than the three known values gets an empty title here, and the next two
    // blocks give it an empty description and label.
    val text1 = when (vipType) {
        "NON_VIP" -> stringResource(R.string.tl_dialog_pro_join)
        "TIMES_LIMIT" -> stringResource(R.string.tl_dialog_limit)
        "CAN_UNLOCK" -> stringResource(R.string.tl_dialog_unlock)
        else -> ""
    }
    val text2 = when (vipType) {
        "NON_VIP" -> stringResource(R.string.dis_dialog_pro_join)
        "TIMES_LIMIT" -> stringResource(R.string.dis_dialog_limit)
        "CAN_UNLOCK" -> stringResource(R.string.dis_dialog_unlock)
        else -> ""
    }
    val btnText = when (vipType) {
        "NON_VIP" -> stringResource(R.string.btn_dialog_pro_join)
        "TIMES_LIMIT" -> stringResource(R.string.btn_dialog_limit)
        "CAN_UNLOCK" -> stringResource(R.string.btn_dialog_unlock)
        else -> ""
    }
    // Unlike the text blocks, this has no empty case: "CAN_UNLOCK" and any unknown value both get
    // the unlock illustration.
    val resId = when (vipType) {
        "NON_VIP" -> R.mipmap.ic_dialog_pro_join
        "TIMES_LIMIT" -> R.mipmap.ic_dialog_limit
        else -> R.mipmap.ic_dialog_unlock
    }
    // For example, "NON_VIP" gives true and the image-backed button, while "TIMES_LIMIT" gives
    // false and ColorButton.
    val isJumpProPage = vipType == "NON_VIP"
    // remember keyed on onClick and vipType keeps the same wrapper lambda across recompositions
    // and rebuilds it when either key changes, so the lambda never holds an outdated vipType. The
    // arguments are positional, so isJumpProPage fills isMipmapBtn.
    UnlockReportDialog(text1, text2, btnText, resId, isJumpProPage, onDismissRequest, remember(onClick, vipType) {
        { onClick(vipType) }
    })
}
