/*
 * Lists the loading screen's two actions: starting an identification, with a flag for consuming a
 * free use, and fetching a history record's detail.
 */
package com.garvovel.plantphoto.ui.screen.loading

import android.app.Activity
import com.lorvalio.base.composecommon.mvi.base.IUiIntent

sealed class LoadingViewIntent : IUiIntent {
    data class Identify(val activity: Activity, val isFreeTimesConsume: Boolean) : LoadingViewIntent()

    data class GetHistoryDetail(
        val activity: Activity,
        val identifyType: String,
        val identifyId: String,
        val classifyId: String = ""
    ) :
        LoadingViewIntent()
}
