/*
 * Shows a single last-done day wheel in a full-height bottom sheet and reports the choice on
 * confirm. The chosen offset lives in state remembered inside the sheet and is passed to onConfirm
 * as a decimal string.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.theme.colorTextBlack
import com.garvovel.plantphoto.ui.widget.ColorButton

/** Asks when a care task was done (today back to 15 days ago) and confirms it as days ago. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CarePlantDoneSheet(onDismissRequest: () -> Unit, onConfirm: (day: String) -> Unit) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp),
        containerColor = Color.White
    ) {
        // Days ago, starting at 0 for today.
        val lastDay = remember { mutableIntStateOf(0) }
        Column(Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 34.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(R.string.dis_to_do_last), color = colorTextBlack, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // TimeWheelPicker yields a function; invoke() calls it here, the same as calling it
            // with ().
            TimeWheelPicker(lastDayLabels(), lastDay).invoke()
            ColorButton(Modifier.padding(top = 20.dp).fillMaxWidth().height(50.dp), stringResource(R.string.confirm)) {
                // Sends the days as text, such as "0" for today or "3" for three days ago; the
                // sheet stays open until the caller dismisses it.
                onConfirm(lastDay.intValue.toString())
            }
        }
    }
}
