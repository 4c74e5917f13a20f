/*
 * User actions for a search screen: load categories, list matches for a string, or run a search
 * that needs an Activity.
 */
package com.garvovel.plantphoto.ui.screen.search

import android.app.Activity
import com.lorvalio.base.composecommon.mvi.base.IUiIntent

sealed class SearchIntent : IUiIntent {
    data object GetCategory:SearchIntent()
    data class SearchList(val searchStr: String):SearchIntent()
    data class Search(val activity: Activity, val searchStr: String) : SearchIntent()
}
