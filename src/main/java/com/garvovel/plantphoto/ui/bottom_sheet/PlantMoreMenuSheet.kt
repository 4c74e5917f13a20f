/*
 * Shows a bottom sheet that opens fully expanded with three centred rows. None of the row taps
 * hides the sheet; each tap only calls the caller's callback, so the caller decides when to stop
 * showing it.
 */
package com.garvovel.plantphoto.ui.bottom_sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.theme.color99
import com.garvovel.plantphoto.ui.theme.colorTextBlack

/** Plant menu: remove the plant, log its end, or cancel. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlantMoreMenuSheet(onDismissRequest: () -> Unit, onDeleteClick: () -> Unit, onDeadClick: () -> Unit) {
    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping
    // halfway.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.White
    ) {
        Column(Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            // The remove row is drawn in red, and tapping it only calls onDeleteClick.
            MenuRow(stringResource(R.string.remove_plants), Color(0xFFFF3B30), onDeleteClick)
            HorizontalDivider(color = Color(0xFFEEEEEE))
            MenuRow(stringResource(R.string.log_plant_s_end), colorTextBlack, onDeadClick)
            HorizontalDivider(color = Color(0xFFEEEEEE))
            // Cancel reuses onDismissRequest, so a cancel tap ends the same way as a swipe down or
            // an outside tap.
            MenuRow(stringResource(R.string.cancel), color99, onDismissRequest)
        }
    }
}

/**
 * Each row fills the width, so the whole strip can be tapped. Padding comes after clickable, so
 * the 18dp margin is inside the touch area.
 */
@Composable
private fun MenuRow(text: String, color: Color, onClick: () -> Unit) =
    Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(18.dp), color, 16.sp, textAlign = TextAlign.Center)
