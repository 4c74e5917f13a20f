/*
 * Waits 300 ms in the calling coroutine, then sets the flag that shows the permission dialog;
 * cancellation during the wait leaves it unset.
 */
package com.garvovel.plantphoto.ui.screen.camera.single

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun showPermissionDialogAfterDelay(showPermissionDialog: MutableState<Boolean>) {
    delay(300)
    showPermissionDialog.value = true
}
