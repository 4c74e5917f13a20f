/*
 * Loads and deletes plant identification history for a history screen, built on an MVI-style base
 * view model. UI intents go through handleIntent to one of two private methods, each posting a
 * JSON request through ApiHelper.customHttp. On a successful fetch, the remote list and this
 * account's local records are written into the lists held by the current state, and then isLoading
 * is cleared. A successful delete removes the matching entry from the remote list in place.
 */
package com.garvovel.plantphoto.ui.screen.history

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.elnorio.baseinfo.base.ApiConfig
import com.elnorio.baseinfo.request.ApiHelper
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.data.entity.IdentifyHistoryEntity
import com.garvovel.plantphoto.data.room.DatabaseManager
import com.lorvalio.base.composecommon.mvi.base.BaseViewModel
import com.lorvalio.base.composecommon.mvi.base.IUiIntent
import com.lorvalio.basecommon.ext.initListRequestCallBack
import com.lorvalio.basecommon.ext.initRequestCallBack
import com.lorvalio.basecommon.ext.jsonObjectInit
import com.lorvalio.basecommon.ext.showLoadingExt
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlin.reflect.typeOf
import kotlin.reflect.javaType

@HiltViewModel
class HistoryViewModel @Inject constructor() : BaseViewModel<HistoryState, HistoryIntent>() {

    init {
        // Runs the first fetch as soon as the view model is built, using the shared
        // MainActivity.instance instead of an activity passed in an intent.
        getHistoryList(MainActivity.instance)
    }

    override fun initUiState(): HistoryState = HistoryState()

    override fun handleIntent(intent: IUiIntent) {
        // Only the two HistoryIntent cases are matched, so any other intent is ignored.
        when (intent) {
            is HistoryIntent.GetHistoryList -> getHistoryList(intent.activity)
            is HistoryIntent.DeleteIdentifyHistory -> {
                deleteIdentifyHistory(
                    intent.activity,
                    intent.classifyId,
                    intent.identifyType,
                    intent.identifyId
                )
            }
        }
    }

    private fun getHistoryList(activity: Activity?) {
        activity?.showLoadingExt()
        // Builds a java Type for List<IdentifyHistoryEntity> so the list callback is given that
        // element type to parse the response into.
        val type = typeOf<List<IdentifyHistoryEntity>>().javaType
        // When activity is null, the safe calls make the callback argument null too.
        ApiHelper.customHttp("/botaniq/get/identify/history/list/v2",
            jsonObjectInit(),
            activity?.initListRequestCallBack(type, onError = {
                updateUiState { copy(isLoading = false) }
            }, onSuccess = { identifyList ->
                viewModelScope.launch {
                    // Remote history replaces the list; local records only when there are any
                    val localDao = DatabaseManager.localHistoryDb.localHistoryEntityDao
                    val list =
                        localDao.getAllByDataId(ApiConfig.getInstance().accountInfo.dataid)
                    // The lists are changed in place on the existing state object, and the
                    // updateUiState copy below is what emits a new state.
                    uiState.value.historyList.clear()
                    uiState.value.historyList.addAll(identifyList)
                    // When there are no local records, the previous local list is kept rather than
                    // emptied.
                    if (list.isNotEmpty()) {
                        uiState.value.localHistoryList.clear()
                        uiState.value.localHistoryList.addAll(list)
                    }
                    updateUiState { copy(isLoading = false) }
                }
            }))
    }

    private fun deleteIdentifyHistory(
        activity: Activity,
        classifyId: String,
        identifyType: String,
        identifyId: String
    ) {
        activity.showLoadingExt()
        ApiHelper.customHttp("/botaniq/delete/identify/history",
            jsonObjectInit().apply {
                addProperty("identifyId", identifyId)
                addProperty("classifyId", classifyId)
                addProperty("identifyType", identifyType)
            },
            activity.initRequestCallBack(Any::class.java, onSuccess = {
                uiState.value.historyList.removeIf { it.identifyId == identifyId }
            }))
    }
}
