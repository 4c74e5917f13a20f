/*
 * Shows a fully expanded modal bottom sheet telling the user their garden has no plants, with a
 * single OK button. The button and the sheet's own dismiss gestures both call onDismissRequest,
 * and the caller must stop composing the sheet for it to disappear.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.theme.colorTextBlack
import com.garvovel.plantphoto.ui.widget.ColorNormalButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NoPlantSheet(onDismissRequest: () -> Unit) {
    // With skipPartiallyExpanded set, the sheet has no half-height state and opens directly at its
    // full wrapped height.
    val sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.White
    ) {
        // Centring horizontally keeps the message and the fixed-width button aligned on the
        // sheet's vertical axis. The 35dp top and bottom padding sets the space around them.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    top = 35.dp,
                    bottom = 35.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(R.string.there_are_no_plants_in_my_garden),
                color = colorTextBlack,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 19.sp
            )
            // The button is fixed at 230dp wide, whatever the message length. Its top padding
            // separates it from the text above, and a click dismisses the sheet through the same
            // callback as the sheet's own dismiss.
            ColorNormalButton(
                modifier = Modifier
                    .width(230.dp)
                    .padding(
                        top = 23.dp,

                        ),
                text = stringResource(R.string.ok),
                24.dp,
                onClick = {
                    onDismissRequest.invoke()
                }
            )
        }
    }
}
