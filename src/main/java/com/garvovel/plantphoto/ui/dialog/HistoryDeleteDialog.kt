package com.garvovel.plantphoto.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.theme.color99
import com.garvovel.plantphoto.ui.theme.colorTextBlack

/**
 * Asks before a history record is deleted. Cancel dismisses; delete only calls onConfirm, which
 * closes the dialog itself once the record is gone.
 */
@Composable
fun HistoryDeleteDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier.width(270.dp).background(Color.White, RoundedCornerShape(14.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.dis_dia_delete_1), Modifier.padding(horizontal = 16.dp, vertical = 19.dp),
                color = colorTextBlack, fontSize = 17.sp, fontWeight = FontWeight.Medium
            )
            HorizontalDivider(thickness = 1.dp, color = Color(0x4A3C3C43))
            Row(Modifier.fillMaxWidth().height(44.dp)) {
                Box(Modifier.weight(1f).fillMaxHeight().clickable(onClick = onDismiss), Alignment.Center) {
                    Text(stringResource(R.string.cancel), color = color99, fontSize = 17.sp)
                }
                VerticalDivider(thickness = 1.dp, color = Color(0x4A3C3C43))
                Box(Modifier.weight(1f).fillMaxHeight().clickable(onClick = onConfirm), Alignment.Center) {
                    Text(stringResource(R.string.delete), color = Color(0xFFFF3B30), fontSize = 17.sp)
                }
            }
        }
    }
}
