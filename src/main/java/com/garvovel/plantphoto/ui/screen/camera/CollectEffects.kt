/*
 * Collects the camera view model's effect stream and turns each effect into a UI action:
 * navigation effects go to one of two caller callbacks, toast effects become short toasts, and
 * every other effect is ignored.
 */
package com.garvovel.plantphoto.ui.screen.camera

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.garvovel.plantphoto.route.Screen
import com.lorvalio.base.composecommon.mvi.common.NormalEffect
import com.lorvalio.basecommon.ext.dismissLoadingExt
import kotlinx.coroutines.flow.collectLatest

private suspend fun collectEffects(
    viewModel: CameraViewModel,
    activity: Activity,
    onNavigatePop: (String) -> Unit,
    onNavigate: (String) -> Unit
) {
    // collectLatest cancels an unfinished handler when a newer effect arrives, but these handlers
    // make no suspending calls.
    viewModel.effectFlow.collectLatest { effect ->
        when (effect) {
            is NormalEffect.Navigate -> {
                dismissLoadingExt(activity)
                // A route that contains the loading screen's route string goes to onNavigatePop.
                // Every other route goes to onNavigate.
                if (effect.str.contains(Screen.LoadingViewScreen.route)) {
                    onNavigatePop(effect.str)
                }else{
                    onNavigate(effect.str)
                }
            }
            is NormalEffect.ToastShow -> ToastUtils.showShort(effect.str)
            else -> {}
        }
    }
}
