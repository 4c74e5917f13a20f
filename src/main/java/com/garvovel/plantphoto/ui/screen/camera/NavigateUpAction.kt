/*
 * Click action that only forwards to the supplied navigate-up callback.
 */
package com.garvovel.plantphoto.ui.screen.camera

class NavigateUpAction(private val onNavigateUp: () -> Unit) : () -> Unit {
    override fun invoke() {
        onNavigateUp.invoke()
    }
}
