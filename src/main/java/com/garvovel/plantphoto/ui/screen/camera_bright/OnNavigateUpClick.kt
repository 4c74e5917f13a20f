/*
 * Click handler that only forwards to the navigate-up callback it was given.
 */
package com.garvovel.plantphoto.ui.screen.camera_bright

class OnNavigateUpClick(
    private val onNavigateUp: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onNavigateUp.invoke()
    }
}
