/*
 * Handles three search intents, all around the UI state's categoryList. GetCategory loads that
 * list from the server, stores it in state and caches it. SearchList filters the stored list
 * locally without any request, so it only has an effect once GetCategory has filled the list.
 * Search sends the query to the server and passes the returned detail entity, together with the
 * detail route, as a navigation effect.
 */
package com.garvovel.plantphoto.ui.screen.search

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.elnorio.baseinfo.request.ApiHelper
import com.garvovel.plantphoto.data.entity.PlantSearchCategoryDetailResult
import com.garvovel.plantphoto.data.entity.SearchEntity
import com.garvovel.plantphoto.data.entity.SearchPlantDetailEntity
import com.garvovel.plantphoto.route.Screen
import com.lorvalio.base.composecommon.mvi.base.BaseViewModelAboutEffect
import com.lorvalio.base.composecommon.mvi.base.IUiIntent
import com.lorvalio.base.composecommon.mvi.common.NormalEffect
import com.lorvalio.basecommon.ext.initListRequestCallBackNoContext
import com.lorvalio.basecommon.ext.initRequestCallBack
import com.lorvalio.basecommon.ext.jsonObjectInit
import com.lorvalio.basecommon.ext.showLoadingExt
import com.lorvalio.basecommon.utils.CacheUtils
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@HiltViewModel
class SearchViewModel @Inject constructor() : BaseViewModelAboutEffect<SearchState, SearchIntent, NormalEffect>() {
    override fun initUiState(): SearchState {
        return SearchState()
    }

    override fun handleIntent(intent: IUiIntent) {
        when(intent){
            is SearchIntent.SearchList -> searchList(intent.searchStr)
            is SearchIntent.GetCategory -> getSearchCategory()
            is SearchIntent.Search -> search(intent.activity,intent.searchStr)
        }
    }

    /**
     * Shows the loading indicator, then posts the query as "searchWord". On success, the parsed
     * SearchPlantDetailEntity is sent along with the detail screen route.
     */
    private fun search(activity:Activity, searchStr: String) {
        activity.showLoadingExt()
        val jsonObject= jsonObjectInit()
        jsonObject.addProperty("searchWord",searchStr)
        ApiHelper.customHttp("/plant/search/info",jsonObject, initRequestCallBack(activity, SearchPlantDetailEntity::class.java)
        {
                // The effect is sent from a coroutine in viewModelScope, so it is tied to this
                // ViewModel's lifetime.
                viewModelScope.launch {
                    sendEffect(NormalEffect.NavigateAndData(Screen.SearchDetailScreen.route,it))
                }
        })
    }

    private fun searchList(searchStr: String) {
        // An empty query needs its own branch: contains("") is true for every title, so without it
        // the first plant of every category would be listed.
        if (searchStr.isEmpty()){
            updateUiState { it.copy(selectedCategory = SearchEntity("","",listOf())) }
            return
        }
        val categoryList = uiState.value.categoryList
        // If categories have not been loaded yet, selectedCategory is left unchanged.
        if (categoryList.isNotEmpty()){
            val list = mutableListOf<PlantSearchCategoryDetailResult>()
            // Only the first matching plant of each category is kept
            categoryList.forEach {
                // Matching is case-insensitive on either title. For example, "rose" against
                // categories [Rose, Wild Rose] and [Tulip] yields only [Rose].
                val find = it.plantSearchCategoryDetailResults.find { itChild ->
                    itChild.plantTitle.contains(searchStr,true)
                            || itChild.plantScientificTitle.contains(searchStr,true)
                }
                if (find!=null) list.add(find)
            }
            updateUiState { it.copy(selectedCategory = SearchEntity("","",list)) }
        }
    }

    /**
     * The opt-in is required by javaType on the reified typeOf.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun getSearchCategory() {
        val jsonObject=jsonObjectInit()
        ApiHelper.customHttp("/plant/search/category/get",jsonObject, initListRequestCallBackNoContext(
            typeOf<List<SearchEntity>>().javaType
        ){ result: List<SearchEntity> ->
            val categoryList = uiState.value.categoryList
            // List inequality compares contents, so an unchanged response causes neither a state
            // update nor a cache write.
            if (result!=categoryList){
                updateUiState { it.copy(categoryList = result) }
                CacheUtils.getInstance().put("SEARCH_CATEGORY_LIST",result)
            }
        })
    }

}
