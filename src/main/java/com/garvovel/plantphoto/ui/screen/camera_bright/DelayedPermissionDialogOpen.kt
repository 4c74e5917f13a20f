/*
 * Suspend lambda that waits 300 ms and then sets the shared flag that opens the permission dialog.
 */
package com.garvovel.plantphoto.ui.screen.camera_bright

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedPermissionDialogOpen(
    private val showPermissionDialog: MutableState<Boolean>
): suspend (CoroutineScope) -> Unit{
    override suspend fun invoke(p1: CoroutineScope) {
        // Short pause before the permission dialog is shown
        delay(300)
        // If the scope is cancelled during the delay, this line is never reached.
        showPermissionDialog.value = true
    }
}
