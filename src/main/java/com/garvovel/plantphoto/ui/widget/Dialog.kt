/*
 * Shows three modal dialogs on a rounded card. PlantCollectSuccessDialog and NormalSuccessDialog
 * close themselves: each shows a success icon with a message, runs its work in a one-shot effect,
 * waits 1500 ms and then calls onDismissRequest. The plant dialog also hands its result to the
 * main feed destination through that entry's SavedStateHandle and pops the navigation stack back
 * to it. ConfirmDialog has no timer and waits for the user to pick one of two buttons.
 */
package com.garvovel.plantphoto.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.data.entity.MyPlantEntity
import com.garvovel.plantphoto.route.Screen
import com.garvovel.plantphoto.ui.theme.Color99
import com.garvovel.plantphoto.ui.theme.ColorTextBlack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Precondition: Screen.MainFeedScreen.route must be on navController's back stack, because
 * getBackStackEntry throws IllegalArgumentException when no entry matches. The three keys set
 * below are for whatever code reads that entry's savedStateHandle.
 */
@Composable
fun PlantCollectSuccessDialog(
    onDismissRequest: () -> Unit,
    navController: NavController,
    plantCollectEntity: MyPlantEntity
) {

    Dialog(onDismissRequest = onDismissRequest) {
        // The Unit key runs this block once each time the dialog enters composition, not on
        // recomposition. If the dialog leaves composition during the delay, the block is
        // cancelled. The handle values stay set, but the dismiss and the pop never run.
        LaunchedEffect(Unit) {
            val mainBackStackEntry =
                navController.getBackStackEntry(Screen.MainFeedScreen.route)
            // The values are written before the wait and the pop, so they are already in the
            // handle when the main feed entry is back on top. SavedStateHandle.set throws if
            // plantCollectEntity is not a type it accepts.
            mainBackStackEntry.savedStateHandle.apply {
                //传递被认领的对象
                set("PLANT_ENTITY", plantCollectEntity)
                set("COLLECT_PLANT_SUCCESS", true)
                set("NEED_REFRESH", true)
            }
            delay(1500)
            // onDismissRequest comes first, so the caller can drop its show flag before navigation
            // changes the screen.
            onDismissRequest()
            // The false argument keeps the main feed entry and removes every destination above it,
            // so that screen ends up on top.
            navController.popBackStack(Screen.MainFeedScreen.route, false)
        }
         // The clip and the background use the same 14 dp shape, so the translucent fill and any
         // content keep the rounded corners. sizeIn sets only minimums, so a long message makes
         // the card grow past 163 dp.
         Column(
             modifier = Modifier
                 .clip(RoundedCornerShape(14.dp))
                 .background(Color(0xCCFFFFFF), RoundedCornerShape(14.dp))
                 .sizeIn(minWidth = 163.dp, minHeight = 163.dp),
            verticalArrangement = Arrangement.Top,
             horizontalAlignment = Alignment.CenterHorizontally
        ) {
             Image(
                 painter = painterResource(R.mipmap.ic_dialog_success),
                 contentDescription = null,
                 modifier = Modifier
                     .padding(top = 24.dp)
                     .size(60.dp)
             )

             Text(
                 stringResource(R.string.dis_dialog_plant_collect_success),
                 modifier = Modifier.padding(top = 15.dp),
                 color = ColorTextBlack,
                 fontSize = 17.sp,
                 fontWeight = FontWeight.SemiBold,
                 textAlign = TextAlign.Center,
                 lineHeight = 20.sp,
             )
         }
    }
}

/**
 * Use this for a success message whose follow-up work is supplied by the caller. The default
 * function is empty, so the dialog just shows for 1500 ms.
 */
@Composable
fun NormalSuccessDialog(
    text: String,
    function: suspend CoroutineScope.() -> Unit = {},
    onDismissRequest: () -> Unit
) {

    Dialog(onDismissRequest = onDismissRequest) {
        LaunchedEffect(Unit) {
            // The function runs in the effect's own scope and is awaited, so the 1500 ms timer
            // starts only after it returns. If it takes 2 s, the dialog is visible for about 3.5
            // s. If it throws, the delay and the dismissal after it are skipped.
            function.invoke(this)
            delay(1500)
            onDismissRequest()
        }
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(14.dp))
                .background(Color(0xCCFFFFFF), RoundedCornerShape(14.dp))
                .sizeIn(minWidth = 163.dp, minHeight = 163.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.mipmap.ic_dialog_success),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 24.dp)
                    .size(60.dp)
            )

            Text(
                text,
                modifier = Modifier.padding(top = 15.dp),
                color = ColorTextBlack,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            )
        }
    }

}

/**
 * Both buttons call onDismissRequest, and so do back presses and taps outside the dialog. Only the
 * yes button also calls onConfirm.
 */
@Composable
fun ConfirmDialog(
    text: String,
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit
) {
    Dialog(onDismissRequest = onDismissRequest) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(14.dp))
                .background(Color.White, RoundedCornerShape(14.dp))
                .sizeIn(minWidth = 270.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 19.dp),
                color = ColorTextBlack,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp,
            )

            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = Color(0x4A3C3C43),
            )

            // The two weight(1f) boxes split the width left after the 1 dp divider equally. At the
            // 270 dp minimum width, each box gets (270 − 1) / 2 = 134.5 dp, and each covers the
            // full 44 dp height as a tap target.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The no button only dismisses, the same as tapping outside the dialog.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable { onDismissRequest.invoke() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.no),
                        color = Color99,
                        fontSize = 17.sp
                    )
                }
                VerticalDivider(
                    modifier = Modifier.fillMaxHeight(),
                    thickness = 1.dp,
                    color = Color(0x4A3C3C43),
                )
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clickable {
                            // The dialog is dismissed before the action runs. Both calls happen in
                            // the same click, one after the other, so onConfirm must not rely on
                            // the dialog still being shown.
                            onDismissRequest.invoke()
                            onConfirm.invoke()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.yes),
                        color = Color(0xFF0086FF),
                        fontSize = 17.sp
                    )
                }
            }

        }
    }

}
