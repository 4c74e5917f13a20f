/*
 * Shows the shared confirm dialog with the history-delete message and passes both callbacks
 * through unchanged.
 */
package com.garvovel.plantphoto.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.ui.widget.ConfirmDialog

@Composable
fun HistoryDeleteDialog(onDismissRequest: () -> Unit, onConfirm: () -> Unit) =
    ConfirmDialog(stringResource(R.string.dis_dia_delete_1), onDismissRequest, onConfirm)
