/*
 * Waits 300 ms, then sets the permission dialog flag. If the coroutine is cancelled during the
 * wait, the flag is never set.
 */
package com.garvovel.plantphoto.ui.screen.camera

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun permissionDialogDelay(
    showPermissionDialogState: MutableState<Boolean>
) {
    delay(300)
    showPermissionDialogState.value = true
}
