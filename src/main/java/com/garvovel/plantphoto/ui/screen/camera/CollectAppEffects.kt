/*
 * Handles a ShowDialog effect by showing its text as a short toast and, for one exact text,
 * setting a dialog flag that the caller owns.
 */
package com.garvovel.plantphoto.ui.screen.camera

import androidx.compose.runtime.MutableState
import com.blankj.utilcode.util.ToastUtils
import com.garvovel.plantphoto.app.AppEffect

/**
 * 处理应用内副作用的函数
 *
 * @param effect 应用副作用实例
 * @param showBuyVipSuccessDialogState 显示购买VIP成功对话框的状态
 */
private suspend fun collectAppEffects(
    effect: AppEffect,
    showBuyVipSuccessDialogState: MutableState<Boolean>
) {
    when (effect) {
        is AppEffect.ShowDialog -> {
            ToastUtils.showShort(effect.str)
            // The match is exact and case-sensitive, so "vip" or "VIP!" only shows a toast and
            // leaves the flag unchanged.
            if (effect.str == "VIP") {
                showBuyVipSuccessDialogState.value = true
            }
        }
    }
}
