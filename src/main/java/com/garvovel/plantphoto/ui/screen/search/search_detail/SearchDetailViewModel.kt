/*
 * Handles cancelling a collected plant. It takes plantId from the state's myPlantEntity and posts
 * it with status "DELETE". On success, it resets isCollect and myPlantEntity. When the entity or
 * its plantId is null, nothing is shown or sent.
 */
package com.garvovel.plantphoto.ui.screen.search.search_detail

import dagger.hilt.android.lifecycle.HiltViewModel
import com.elnorio.baseinfo.request.ApiHelper
import com.lorvalio.base.composecommon.mvi.base.BaseViewModel
import com.lorvalio.base.composecommon.mvi.base.IUiIntent
import com.lorvalio.basecommon.ext.initRequestCallBack
import com.lorvalio.basecommon.ext.jsonObjectInit
import com.lorvalio.basecommon.ext.showLoadingExt
import javax.inject.Inject

@HiltViewModel
class SearchDetailViewModel @Inject constructor() : BaseViewModel<SearchDetailState, SearchDetailIntent>() {

    override fun initUiState(): SearchDetailState {
        return SearchDetailState()
    }

    override fun handleIntent(intent: IUiIntent) {
        when(intent){
            is SearchDetailIntent.CancelCollect -> {
                val myPlantEntity = uiState.value.myPlantEntity
                myPlantEntity?.apply {
                    // plantId is read once into a local so that the null check and the request use
                    // the same value.
                    val plantId1 = plantId
                    plantId1?.let {
                        intent.activity.showLoadingExt()
                        val jsonObject= jsonObjectInit()
                        jsonObject.addProperty("plantId",plantId1)
                        jsonObject.addProperty("status","DELETE")
                        ApiHelper.customHttp("/plant/indentify/update",jsonObject, initRequestCallBack(intent.activity, Any::class.java)
                        {
                            // Clearing myPlantEntity means a repeated CancelCollect does nothing
                            // until a new entity is put into state.
                            updateUiState {
                                copy(isCollect = false, myPlantEntity = null)
                            }
                        })
                    }
                }
            }
        }

    }
}
