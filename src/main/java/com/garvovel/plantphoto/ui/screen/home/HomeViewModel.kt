/*
 * Loads the home article list once per view model instance and exposes it as HomeState. The init
 * block calls getArticleList, which launches a coroutine, sends the request through
 * ApiHelper.customHttp and passes a list callback that copies the parsed articles into state.
 * handleIntent has an empty body, so intents change nothing.
 */
package com.garvovel.plantphoto.ui.screen.home

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.viewModelScope
import com.elnorio.baseinfo.request.ApiHelper
import com.garvovel.plantphoto.data.entity.HomeArticleEntity
import com.lorvalio.base.composecommon.mvi.base.BaseViewModel
import com.lorvalio.base.composecommon.mvi.base.IUiIntent
import com.lorvalio.basecommon.ext.initListRequestCallBackNoContext
import com.lorvalio.basecommon.ext.jsonObjectInit
import java.lang.reflect.Type
import javax.inject.Inject
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor() : BaseViewModel<HomeState, HomeIntent>() {

    override fun initUiState(): HomeState = HomeState()

    override fun handleIntent(intent: IUiIntent) {

    }

    init {
        getArticleList()
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun getArticleList() {
        // viewModelScope cancels the request when the view model is cleared.
        viewModelScope.launch {
            // javaType keeps the List's element type at runtime, so the callback can parse
            // HomeArticleEntity items; this call is what needs the opt-in above.
            val type: Type = typeOf<List<HomeArticleEntity>>().javaType
            ApiHelper.customHttp(
                "/plant/indentify/getContent",
                jsonObjectInit(),
                initListRequestCallBackNoContext<HomeArticleEntity>(
                    type = type
                ) {
                    updateUiState {
                        // Here it is the parsed list; it replaces earlier articles rather than
                        // appending to them.
                        copy(articleList = it)
                    }
                }
            )
        }
    }
}
