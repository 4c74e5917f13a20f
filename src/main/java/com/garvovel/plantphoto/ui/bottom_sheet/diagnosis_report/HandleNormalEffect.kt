/*
 * Navigate calls dismissLoadingExt, then onDismissRequest, then onNavigate with its str, in that
 * order. NavigateUp only calls onDismissRequest. Any other effect is ignored.
 */
package com.garvovel.plantphoto.ui.bottom_sheet.diagnosis_report

import android.app.Activity
import com.lorvalio.base.composecommon.mvi.common.NormalEffect
import com.lorvalio.basecommon.ext.dismissLoadingExt

suspend fun handleNormalEffect(
    normalEffect: NormalEffect,
    activity: Activity,
    onDismissRequest: () -> Unit,
    onNavigate: (String) -> Unit,
) {
    when (normalEffect) {
        is NormalEffect.Navigate -> {
            dismissLoadingExt(activity)
            onDismissRequest()
            onNavigate(normalEffect.str)
        }

        is NormalEffect.NavigateUp -> {
            onDismissRequest()
        }

        else -> {}
    }
}
