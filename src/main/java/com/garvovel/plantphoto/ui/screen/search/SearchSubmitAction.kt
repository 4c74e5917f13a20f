/*
 * Runs a search when invoked. It hides the keyboard, records searchStr in the search history using
 * scope, then sends a Search intent to the view model.
 */
package com.garvovel.plantphoto.ui.screen.search

import android.app.Activity
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.garvovel.plantphoto.data.entity.PlantSearchCategoryDetailResult
import com.garvovel.plantphoto.ext.addSearchHistory
import com.lorvalio.base.composecommon.mvi.base.IUiIntent
import kotlinx.coroutines.CoroutineScope

internal class SearchSubmitAction(
    val keyboardController: SoftwareKeyboardController?,
    val scope: CoroutineScope,
    val searchStr: String,
    val viewModel: SearchViewModel,
    val activity: Activity,
    val detailResult: PlantSearchCategoryDetailResult
) : () -> Unit {

    /**
     * The intent carries detailResult's plantTitle rather than searchStr, so the saved history
     * text and the query sent can differ.
     */
    override fun invoke() {
        keyboardController?.hide()
        //  记录搜索历史
        addSearchHistory(scope, searchStr)
        //  发起搜索请求
        viewModel.sendUiIntent(
            SearchIntent.Search(activity, detailResult.plantTitle)
        )
    }

}
