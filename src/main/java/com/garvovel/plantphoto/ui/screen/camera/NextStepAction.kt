/*
 * Click action that sends the view model a NextStep intent carrying the hosting Activity.
 */
package com.garvovel.plantphoto.ui.screen.camera

import android.app.Activity

class NextStepAction(
    private val viewModel: CameraViewModel,
    private val ctx: Activity
) : () -> Unit {
    override fun invoke() {
        viewModel.sendUiIntent(CameraIntent.NextStep(ctx))
    }
}
