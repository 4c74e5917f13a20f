/*
 * Intents for the search detail screen; each carries the Activity used for loading and request
 * callbacks.
 */
package com.garvovel.plantphoto.ui.screen.search.search_detail

import android.app.Activity
import com.lorvalio.base.composecommon.mvi.base.IUiIntent

sealed class SearchDetailIntent:IUiIntent {
    data class Collect(val activity: Activity,val name:String,val identityId:String):SearchDetailIntent()
    data class CancelCollect(val activity: Activity):SearchDetailIntent()
}
