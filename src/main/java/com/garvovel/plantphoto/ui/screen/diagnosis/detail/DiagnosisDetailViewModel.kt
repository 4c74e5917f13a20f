/*
 * Turns diagnosis detail intents into network calls and UI state changes. handleIntent routes each
 * intent to one private method; each method shows a loading indicator, posts a JSON body through
 * ApiHelper, and in the success callback flips flags in DiagnosisDetailState. Linking and
 * unlinking also write the plant id into the shared LoadingViewModel state, so whatever reads
 * identifyV2Entity there sees the new link.
 */
package com.garvovel.plantphoto.ui.screen.diagnosis.detail

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Activity

import com.elnorio.baseinfo.request.ApiHelper
import com.google.gson.JsonObject
import com.garvovel.plantphoto.data.entity.IdentifyV2Entity
import com.garvovel.plantphoto.data.entity.MyPlantEntity
import com.garvovel.plantphoto.ui.screen.loading.LoadingViewModel
import com.garvovel.plantphoto.ui.screen.loading.LoadingViewState
import com.lorvalio.base.composecommon.mvi.base.BaseViewModel
import com.lorvalio.base.composecommon.mvi.base.IUiIntent
import com.lorvalio.basecommon.ext.initListRequestCallBack
import com.lorvalio.basecommon.ext.initRequestCallBack
import com.lorvalio.basecommon.ext.jsonObjectInit
import com.lorvalio.basecommon.ext.showLoadingExt

import javax.inject.Inject

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@HiltViewModel
class DiagnosisDetailViewModel @Inject constructor(): BaseViewModel<DiagnosisDetailState, DiagnosisDetailIntent>() {
    override fun initUiState(): DiagnosisDetailState {
        return DiagnosisDetailState()
    }

    override fun handleIntent(intent: IUiIntent) {
        when(intent){
            is DiagnosisDetailIntent.GetMyPlantList->{getMyPlantListAndShow(intent.activity)}
            is DiagnosisDetailIntent.Association->{association(intent.activity,intent.plantId,intent.diagId,intent.loadingViewModel)}

            is DiagnosisDetailIntent.CancelAssociation->{cancelAssociation(intent.activity,intent.entity,intent.loadingViewModel)}
        }
    }

    /**
     * javaType is experimental stdlib API, hence the opt-in.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun getMyPlantListAndShow(activity: Activity){
        // The list is fetched once and reused; an empty list (nothing loaded yet, or an earlier
        // empty reply) triggers a new request.
        if(uiState.value.myPlantList.isEmpty()){
            // Builds a Type that keeps the List<MyPlantEntity> element type so the callback can
            // parse the reply as a typed list.
            val tType = typeOf<List<MyPlantEntity>>().javaType
            activity.showLoadingExt()
            ApiHelper.customHttp("/plant/indentify/getMyPlant", jsonObjectInit(), initListRequestCallBack(activity,tType){list->
                if(list.isNotEmpty()){
                    // The list instance in the state is filled in place rather than replaced, and
                    // before the sheet flag is set, so the sheet opens with its items.
                    uiState.value.myPlantList.clear()
                    uiState.value.myPlantList.addAll(list)
                    updateUiState { copy(showMyPlantListSheet=true) }
                }else{
                    updateUiState { copy(showNoPlantSheet = true) }
                }
            })
        }else{
            updateUiState { copy(showMyPlantListSheet=true) }
        }
    }

    private fun association(activity: Activity,plantId:String,identifyId:String,loadingViewModel: LoadingViewModel){
        activity.showLoadingExt()
        val body:JsonObject =jsonObjectInit()
        body.addProperty("identifyId",identifyId)
        body.addProperty("plantId",plantId)
        ApiHelper.customHttp("/botaniq/add/health/diagnosis/to/plant", body, initRequestCallBack(activity,Any::class.java){
            // A null identifyV2Entity stays null; otherwise only its plantId changes.
            loadingViewModel.updateUiState { it.copy(identifyV2Entity = it.identifyV2Entity?.copy(plantId = plantId)) }
            updateUiState { copy(showMyPlantListSheet = false, showSuccessDialogForDetail = true) }
        })
    }

    private fun cancelAssociation(activity: Activity, entity: IdentifyV2Entity, loadingViewModel: LoadingViewModel){
        activity.showLoadingExt()
        val body:JsonObject =jsonObjectInit()
        body.addProperty("identifyId",entity.identifyId)
        ApiHelper.customHttp("/botaniq/delete/plant/health/diagnosis", body, initRequestCallBack(activity,Any::class.java){
            updateUiState { copy(showCancelSuccessDialogForDetail = true) }
            loadingViewModel.updateUiState { it.copy(identifyV2Entity = it.identifyV2Entity?.copy(plantId = "")) }
        })
    }

}
