/*
 * Shows a fully expanded modal bottom sheet that introduces diagnosis photos: a top bar, a title
 * and message, then a horizontally scrolling row of photo-tip cards built from drawable and text
 * pairs. The first time it enters composition, it writes a cache flag marking the intro as seen.
 * The top bar's close action and the sheet's own dismiss gestures both call the caller's
 * onDismissRequest. The caller has to stop composing the sheet to hide it, because the sheet stays
 * on screen while it is composed.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.garvovel.plantphoto.R
import com.lorvalio.basecommon.utils.CacheUtils

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiagnosisIntroSheet(onDismissRequest: () -> Unit) {

    // Remember that the diagnosis camera intro has been shown
    LaunchedEffect(Unit) {
        // Keying on Unit runs this once each time the sheet enters composition, not on every
        // recomposition. The check skips the write when the flag is already true, so the flag only
        // ever moves from unset to true.
        if(!CacheUtils.instance.getBoolean("IS_INTRO_DIAGNOSIS_CAMERA_FINISH")){
            CacheUtils.instance.put("IS_INTRO_DIAGNOSIS_CAMERA_FINISH",true)
        }
    }

    // Skipping the partially expanded state makes the sheet open straight to full height and close
    // from there, with no half-open stop.
    val sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )


    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        containerColor = Color.White
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 24.dp, end = 24.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // Closing from the top bar goes through the same callback as a scrim tap or a swipe,
            // so the caller handles one dismiss path.
            TopBar(
                modifier = Modifier.padding(start = 22.dp,top = 3.dp),
                onClickClose = {
                    onDismissRequest.invoke()
                })
            IntroMessage(
                modifier = Modifier.padding(top = 20.dp),
                title = stringResource(R.string.intro_diagnosis_title),
                content = stringResource(
                    R.string.intro_diagnosis_content
                )
            )
            // stringResource only works inside a composable, so the list is built here. It is not
            // remembered, so it is rebuilt on each recomposition of this column.
            val recs = listOf<CameraTipsItem>(
                CameraTipsItem(
                    R.drawable.bg_uncensored_camera_tips, stringResource(
                        R.string.camera_tip_uncensored
                    )
                ),
                CameraTipsItem(
                    R.drawable.bg_backlit_camera_tips, stringResource(
                        R.string.camera_tip_backlit
                    )
                ),
                CameraTipsItem(
                    R.drawable.bg_blurry_camera_tips,
                    stringResource(R.string.camera_tip_blurry)
                ),
                CameraTipsItem(
                    R.drawable.bg_backlit_camera_tips, stringResource(
                        R.string.camera_tip_tip_towo_plants
                    )
                )
            )
            // The row's 24dp content padding adds to the column's 24dp side padding, so the first
            // card starts 48dp from the sheet edge. Cards can still scroll under the column
            // padding.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 27.dp),
                contentPadding = PaddingValues(horizontal = 24.dp)
            ) {
                // Each card's 10dp end padding is the gap between neighbouring cards.
                items(recs) {
                    CameraTipsItem(
                        modifier = Modifier.padding(end = 10.dp),
                        item = it
                    )
                }
            }
            // The fixed 70dp spacer keeps empty space below the tip row at the bottom of the
            // sheet.
            Spacer(modifier = Modifier.height(70.dp))
        }
    }
}
