/*
 * Drives the loading screen that turns a pending capture held in the shared appViewModel state
 * into a recognition result, or reopens a stored result from history. handleIntent sends Identify
 * to a flow chosen by needIdentifyEntity.type and sends GetHistoryDetail to a server history
 * lookup. Each recognition flow first makes sure the entity has uploaded image URLs. If it has
 * none, the flow compresses the local images, uploads them, writes the returned URLs back into
 * appViewModel state and calls itself again, so the second pass sends the request. On success the
 * result goes into this view model's state, the local history row may be deleted, a free use may
 * be consumed and a navigation effect is sent; on failure myLoadingState is set to FAIL.
 */
package com.garvovel.plantphoto.ui.screen.loading

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Activity
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.StringUtils
import com.elnorio.baseinfo.request.ApiHelper
import com.google.gson.JsonArray
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.app.App
import com.garvovel.plantphoto.app.AppIntent
import com.garvovel.plantphoto.app.appViewModel
import com.garvovel.plantphoto.common.LoadingState
import com.garvovel.plantphoto.data.entity.IdentifyOldEntity
import com.garvovel.plantphoto.data.entity.IdentifyV2Entity
import com.garvovel.plantphoto.data.room.DatabaseManager
import com.garvovel.plantphoto.data.room.local_history.LocalHistoryEntity
import com.garvovel.plantphoto.ext.getOssAccessTokenWithPathList
import com.garvovel.plantphoto.ext.getOssAccessTokenWithUriList
import com.garvovel.plantphoto.ext.imageSaveAndCompressToFileWithUri
import com.garvovel.plantphoto.ext.isNeedReviewDialogShow
import com.garvovel.plantphoto.route.Screen
import com.lorvalio.base.composecommon.mvi.base.BaseViewModelAboutEffect
import com.lorvalio.base.composecommon.mvi.base.IUiIntent
import com.lorvalio.base.composecommon.mvi.common.NormalEffect
import com.lorvalio.basecommon.ext.initListRequestCallBack
import com.lorvalio.basecommon.ext.initListRequestCallBackNoContext
import com.lorvalio.basecommon.ext.initRequestCallBack
import com.lorvalio.basecommon.ext.initRequestCallBackNoContext
import com.lorvalio.basecommon.ext.jsonObjectInit
import com.lorvalio.basecommon.ext.log
import com.lorvalio.basecommon.ext.showLoadingExt
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog
import javax.inject.Inject
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.launch

/**
 * Takes no constructor dependencies. Shared data comes from the global appViewModel,
 * DatabaseManager and ApiHelper, and screens see the outcome through LoadingViewState and
 * NormalEffect navigation events.
 */
@HiltViewModel
class LoadingViewModel @Inject constructor() : BaseViewModelAboutEffect<LoadingViewState, LoadingViewIntent, NormalEffect>() {


    /**
     * Starts from a default LoadingViewState; the failure paths later replace myLoadingState with
     * a FAIL entry.
     */
    override fun initUiState(): LoadingViewState = LoadingViewState()


    /**
     * Only two intents are handled; any other IUiIntent falls through the when and nothing
     * happens.
     */
    override fun handleIntent(intent: IUiIntent) {
        when (intent) {
            is LoadingViewIntent.Identify -> {
                // isFreeTimesConsume is passed down unchanged, so the success callbacks can decide
                // whether to send AppIntent.ConsumeFreeTimes once a result arrives.
                identify(intent.activity, intent.isFreeTimesConsume)
            }

            is LoadingViewIntent.GetHistoryDetail -> {
                // Unlike Identify, this path takes its type and ids from the intent itself rather
                // than from appViewModel state.
                getHistoryDetail(
                    intent.activity,
                    intent.identifyType,
                    intent.identifyId,
                    intent.classifyId
                )
            }
        }
    }

    /**
     * 请求识别接口
     */
    private fun identify(activity: Activity, isFreeTimesConsume: Boolean) {
        // The type is read from the shared appViewModel state, not passed in. A null entity, or a
        // type outside the four listed strings, does nothing. A match on a string means the entity
        // was non-null at that read, which the !! in each branch relies on.
        when (appViewModel.uiState.value.needIdentifyEntity?.type) {
            "HEALTH_DIAGNOSIS" -> identifyDisease(
                activity,
                appViewModel.uiState.value.needIdentifyEntity!!,
                isFreeTimesConsume
            )

            "PLANT_IDENTIFICATION" -> identifyPlant(
                activity,
                appViewModel.uiState.value.needIdentifyEntity!!,
                isFreeTimesConsume
            )

            "INSECT", "MUSHROOM" -> identifyMushroomOrInsect(
                activity,
                appViewModel.uiState.value.needIdentifyEntity!!,
                isFreeTimesConsume
            )
        }
    }


    /**
     * 识别植物
     */
    private fun identifyPlant(
        activity: Activity,
        entity: LocalHistoryEntity,
        isFreeTimesConsume: Boolean
    ) {
        // The second, recursive pass arrives here with URLs already set, so the request is sent
        // without uploading again.
        if (entity.imgUrlList.isNotEmpty()) {
            onIdentifyPlantHaveImgUrl(entity, isFreeTimesConsume)
        } else {
            // In this flow photoList is used only for its size, which the upload callbacks compare
            // curt against; the upload below sends the original URIs.
            val photoList = mutableListOf<String>()
            entity.imgUriList.forEach { uri ->
                imageSaveAndCompressToFileWithUri(uri = uri) { file ->
                    photoList.add(file.path)
                }
            }
            // urlList collects the URL returned by each successful upload. Both callbacks below
            // share it, so a partly failed batch can still go ahead.
            val urlList = mutableListOf<String>()
            // The trailing lambda runs for each successful upload with the new url and a count
            // curt, and onUpLoadError runs for each failed one. Both treat curt equal to
            // photoList.size as the end of the batch.
            getOssAccessTokenWithUriList(
                activity = activity,
                uriList = entity.imgUriList,
                appName = "YOUR_OSS_OP_CODE",
                false,
                onUpLoadError = { _, curt ->
                    if (curt == photoList.size && urlList.isNotEmpty()) {
                        // A failed upload can still be the last to finish. If earlier uploads
                        // produced URLs, recognition goes ahead with those. Example: three photos
                        // where the first two upload and the third fails with curt 3 sends a
                        // request with two URLs.
                        appViewModel.uiState.value.needIdentifyEntity?.copy(
                            imgUrlList = urlList.toList(),
                        )?.let {
                            //更新
                            appViewModel.updateUiState { stateIt ->
                                stateIt.copy(
                                    needIdentifyEntity = it
                                )
                            }
                            // Recursing with the copied entity works because its imgUrlList is now
                            // non-empty, so the next call takes the request branch. The shared
                            // state is updated first, so later reads of needIdentifyEntity see the
                            // URLs.
                            identifyPlant(activity, it, isFreeTimesConsume)
                        }
                    } else if (curt == photoList.size) {
                        // Reached when the batch ends with no URLs at all, so the screen shows the
                        // FAIL state instead of staying in loading.
                        onIdentifyFailed()
                    }
                },
            ) { url, _, curt ->
                urlList.add(url)
                // Only the callback that brings curt to photoList.size starts recognition; earlier
                // successes just add their URLs.
                if (curt == photoList.size && urlList.isNotEmpty()) {
                    appViewModel.uiState.value.needIdentifyEntity?.copy(
                        imgUrlList = urlList.toList(),
                    )?.let {
                        //更新
                        appViewModel.updateUiState { stateIt ->
                            stateIt.copy(
                                needIdentifyEntity = it
                            )
                        }
                        identifyPlant(activity, it, isFreeTimesConsume)
                    }
                }
            }
        }
    }

    /**
     * 已有图片链接时请求植物识别
     */
    private fun onIdentifyPlantHaveImgUrl(entity: LocalHistoryEntity, isFreeTimesConsume: Boolean) {
        // The body is the type plus an imageUrls array, built from the entity argument rather than
        // from the shared state.
        val jsonObject = jsonObjectInit()
        jsonObject.addProperty("type", "PLANT_IDENTIFICATION")
        val urlJsonArray = JsonArray()
        entity.imgUrlList.forEach {
            urlJsonArray.add(it)
        }
        jsonObject.add("imageUrls", urlJsonArray)
        // The request uses the NoContext callback, so errors are not routed through an activity;
        // this flow's own onError below handles them.
        ApiHelper.customHttp(
            "/botaniq/get/identify/v2", log(jsonObject),
            initRequestCallBackNoContext(IdentifyV2Entity::class.java, onError = {
                updateUiState {
                    // Sets FAIL directly instead of calling onIdentifyFailed, so no analytics
                    // event is logged for this error, although the message resource is the same
                    // one onIdentifyFailed uses.
                    it.copy(
                        myLoadingState = LoadingStateEntity(
                            LoadingState.FAIL,
                            StringUtils.getString(R.string.matching_information)
                        )
                    )
                }
            }, onSuccess = {
                updateUiState { stateIt ->
                    stateIt.copy(
                        identifyV2Entity = it
                    )
                }
                appViewModel.uiState.value.needIdentifyEntity?.let { historyEntity ->
                    if (historyEntity.id != -1L) {
                        // An id of -1L skips the delete. Any other id removes that row from the
                        // local history table inside a coroutine once a result has arrived.
                        viewModelScope.launch {
                            DatabaseManager.localHistoryDb.localHistoryEntityDao.delete(
                                historyEntity
                            )
                        }
                    }
                }
                //更新历史
                appViewModel.updateUiState { stateIt ->
                    stateIt.copy(
                        needIdentifyEntity = stateIt.needIdentifyEntity?.copy(imgUrlList = entity.imgUrlList)
                            ?: stateIt.needIdentifyEntity
                    )
                }
                if (isFreeTimesConsume) {
                    // ConsumeFreeTimes is sent only from the success callback, so failed uploads
                    // and failed requests never send it.
                    appViewModel.sendUiIntent(
                        AppIntent.ConsumeFreeTimes("PLANT_IDENTIFICATION")
                    )
                }

                if ("YES" == it.identifyState) {
                    // An identifyState of "YES" opens the plant detail screen and passes the
                    // result of isNeedReviewDialogShow as data. Any other value, including null,
                    // goes to the failure screen.
                    viewModelScope.launch {
                        sendEffect(
                            NormalEffect.NavigateAndData(
                                Screen.IdentifyDetailPlantScreen.route,
                                isNeedReviewDialogShow()
                            )
                        )
                    }
                } else {
                    viewModelScope.launch {
                        // Logs an analytics event whose from value differs from the one
                        // onIdentifyFailed sends. This separates a completed request whose state
                        // is not YES from a request error.
                        analyticsFirebaseLog(MainActivity.firebaseAnalytics,
                            "an_paishe_jiazai_fail", bundleOf(
                                "from" to "wuzhiwu"
                            )
                        )
                        sendEffect(
                            NormalEffect.Navigate(Screen.IdentifyNewFailedScreen.route)
                        )
                    }
                }

            })
        )
    }

    /**
     * 识别病害
     */
    private fun identifyDisease(
        activity: Activity,
        entity: LocalHistoryEntity,
        isFreeTimesConsume: Boolean
    ) {
        // Blank strings are filtered out before the check, so a list holding only empty URLs still
        // triggers an upload. onDiagnosisHaveImgUrl then receives the unfiltered entity.
        val imgUrlLit = entity.imgUrlList.filter {
            it.isNotEmpty()
        }
        if (imgUrlLit.isNotEmpty()) {
            onDiagnosisHaveImgUrl(entity, isFreeTimesConsume)
            // The return keeps the upload code below from running once the request has started.
            return
        }
        //压缩照片到本地
        val photoList = mutableListOf<String>()
        // Here the compressed file paths themselves are uploaded, not the URIs, so photoList is
        // both the upload input and the count curt is compared with.
        entity.imgUriList.forEach { uri ->
            imageSaveAndCompressToFileWithUri(uri = uri) { file ->
                photoList.add(file.path)
            }
        }
        //首先上传服务器
        val urlList = mutableListOf<String>()//请求网络后，得到的链接
        // Each finished upload, successful or not, reports curt. The batch is complete when curt
        // equals the number of compressed paths.
        getOssAccessTokenWithPathList(
            activity = activity,
            pathList = photoList,
            appName = "YOUR_OSS_OP_CODE",
            false,
            onUpLoadError = { _, curt ->
                //结果通知
                if (curt == photoList.size) {
                    // At the end of a batch that has some URLs, the request goes ahead with those;
                    // with none, onIdentifyFailed sets the FAIL state. Example: with two paths, if
                    // the first fails with curt 1 it is ignored, and if the second then succeeds
                    // with curt 2 the success callback starts the recursion.
                    if (urlList.isNotEmpty()) {
                        appViewModel.uiState.value.needIdentifyEntity?.copy(
                            imgUrlList = urlList.toList(),
                        )?.let {
                            //更新
                            appViewModel.updateUiState { stateIt ->
                                stateIt.copy(
                                    needIdentifyEntity = it
                                )
                            }
                            // The copied entity holds the uploaded URLs, so this call returns
                            // early into onDiagnosisHaveImgUrl instead of uploading again.
                            identifyDisease(activity, it, isFreeTimesConsume)
                        }
                    } else {
                        onIdentifyFailed()
                    }
                }
            },
        ) { url, _, curt ->
            //更新url参数
            urlList.add(url)
            if (curt == photoList.size && urlList.isNotEmpty()) {
                appViewModel.uiState.value.needIdentifyEntity?.copy(
                    imgUrlList = urlList.toList(),
                )?.let {
                    //更新
                    appViewModel.updateUiState { stateIt ->
                        stateIt.copy(
                            needIdentifyEntity = it
                        )
                    }
                    // Same re-entry as in the error branch, started instead by the last successful
                    // upload.
                    identifyDisease(activity, it, isFreeTimesConsume)
                }
            }
        }
    }


    /**
     * 如果有信息数据了
     */
    private fun onDiagnosisHaveImgUrl(entity: LocalHistoryEntity, isFreeTimesConsume: Boolean) {
        // The diagnosis body sends the same type and imageUrls shape as the plant request, plus
        // optional context fields from the entity.
        val jsonObject = jsonObjectInit()
        jsonObject.addProperty("type", "HEALTH_DIAGNOSIS")
        val urlJsonArray = JsonArray()
        entity.imgUrlList.forEach {
            urlJsonArray.add(it)
        }
        jsonObject.add("imageUrls", urlJsonArray)
        // Each optional field is added only when it is non-empty, so the request leaves the key
        // out rather than sending a blank string.
        if (entity.environment.isNotEmpty()) {
            jsonObject.addProperty(
                "environment",
                entity.environment
            )
        }
        if (entity.location.isNotEmpty()) {
            jsonObject.addProperty(
                "location",
                entity.location
            )
        }
        if (entity.sunlight.isNotEmpty()) {
            jsonObject.addProperty(
                "sunlight",
                entity.sunlight
            )
        }
        if (entity.wateringFrequency.isNotEmpty()) {
            jsonObject.addProperty(
                "wateringFrequency",
                entity.wateringFrequency
            )
        }
        if (entity.plantId.isNotEmpty()) {
            jsonObject.addProperty(
                "plantId",
                entity.plantId
            )
        }
        // Errors here go through onIdentifyFailed, which logs analytics and sets FAIL, unlike the
        // inline error handler in the plant flow.
        ApiHelper.customHttp(
            "/botaniq/get/identify/v2", log(jsonObject),
            initRequestCallBackNoContext(IdentifyV2Entity::class.java, onError = {
                onIdentifyFailed()
            }, onSuccess = { entityIt ->
                updateUiState { stateIt ->
                    stateIt.copy(
                        identifyV2Entity = entityIt
                    )
                }
                appViewModel.uiState.value.needIdentifyEntity?.let { historyEntity ->
                    if (historyEntity.id != -1L) {
                        // As in the plant flow, -1L skips the delete and any other id removes the
                        // stored history row.
                        viewModelScope.launch {
                            DatabaseManager.localHistoryDb.localHistoryEntityDao.delete(
                                historyEntity
                            )
                        }
                    }
                }
                if (isFreeTimesConsume) {
                    // The free use is always consumed under HEALTH_DIAGNOSIS, whatever entity.type
                    // holds.
                    appViewModel.sendUiIntent(
                        AppIntent.ConsumeFreeTimes("HEALTH_DIAGNOSIS")
                    )
                }

                if ("YES" == entityIt.identifyState) {
                    // "YES" opens the diagnosis detail screen with the review flag. Any other
                    // state goes to the failure screen without the analytics event the plant flow
                    // logs.
                    viewModelScope.launch {
                        sendEffect(
                            NormalEffect.NavigateAndData(
                                Screen.DiagnosisDetailScreen.route,
                                isNeedReviewDialogShow()
                            )
                        )
                    }
                } else {
                    viewModelScope.launch {
                        sendEffect(
                            NormalEffect.Navigate(Screen.IdentifyNewFailedScreen.route)
                        )
                    }
                }

            })
        )
    }


    /**
     * 识别蘑菇或体者虫
     */
    private fun identifyMushroomOrInsect(
        activity: Activity,
        entity: LocalHistoryEntity,
        isFreeTimesConsume: Boolean
    ) {
        // An entity without local URIs returns before either branch, even if it already holds
        // URLs, so no request or state change happens.
        if (entity.imgUriList.isEmpty()) return
        // A non-empty URL list means the upload already happened, on this pass or an earlier one,
        // so only the request is sent.
        if (entity.imgUrlList.isNotEmpty()) {
            onIdentifyMushRoomOrInsectHaveImgUrl(entity, isFreeTimesConsume)
        } else {
            //压缩照片到本地
            val photoList = mutableListOf<String>()
            entity.imgUriList.forEach { uri ->
                imageSaveAndCompressToFileWithUri(uri = uri) { file ->
                    photoList.add(file.path)
                }
            }
            //首先上传服务器
            val urlList = mutableListOf<String>()//请求网络后，得到的链接
            // Uploads the compressed paths, with the same end-of-batch check on curt as the
            // diagnosis flow.
            getOssAccessTokenWithPathList(
                activity = activity,
                pathList = photoList,
                appName = "YOUR_OSS_OP_CODE",
                false,
                onUpLoadError = { _, curt ->
                    //结果通知
                    if (curt == photoList.size && urlList.isNotEmpty()) {
                        // A failing last upload still starts recognition if some URLs came back;
                        // otherwise the branch below sets FAIL.
                        appViewModel.uiState.value.needIdentifyEntity?.copy(
                            imgUrlList = urlList.toList(),
                        )?.let {
                            //更新
                            appViewModel.updateUiState { stateIt ->
                                stateIt.copy(
                                    needIdentifyEntity = it
                                )
                            }
                            identifyMushroomOrInsect(activity, it, isFreeTimesConsume)
                        }
                    } else if (curt == photoList.size) {
                        onIdentifyFailed()
                    }
                },
            ) { url, _, curt ->
                //更新url参数
                urlList.add(url)
                // Only the final successful upload re-enters with the collected URLs; the
                // recursive call then takes the request branch because imgUrlList is no longer
                // empty.
                if (curt == photoList.size && urlList.isNotEmpty()) {
                    appViewModel.uiState.value.needIdentifyEntity?.copy(
                        imgUrlList = urlList.toList(),
                    )?.let {
                        //更新
                        appViewModel.updateUiState { stateIt ->
                            stateIt.copy(
                                needIdentifyEntity = it
                            )
                        }
                        identifyMushroomOrInsect(activity, it, isFreeTimesConsume)
                    }
                }
            }
        }
    }

    /**
     * 识别的结果处理
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun onIdentifyMushRoomOrInsectHaveImgUrl(
        entity: LocalHistoryEntity,
        isFreeTimesConsume: Boolean
    ) {
        // The endpoint returns a JSON list, so a Java Type for List<IdentifyOldEntity> is built
        // for the list callback to parse into.
        val typeToken = typeOf<List<IdentifyOldEntity>>().javaType
        val params = jsonObjectInit()
        // Unlike the v2 flows, the type comes from the entity, so the same body serves both INSECT
        // and MUSHROOM.
        params.addProperty("type", entity.type)
        val urlJsonArray = JsonArray()
        entity.imgUrlList.forEach {
            urlJsonArray.add(it)
        }
        params.add("imageUrls", urlJsonArray)
        // This endpoint returns a list of IdentifyOldEntity instead of a single IdentifyV2Entity,
        // and the result goes to identifyDetailListWithOld.
        ApiHelper.customHttp(
            "/plant/indentify/get", params,
            initListRequestCallBackNoContext<IdentifyOldEntity>(typeToken, onError = {
                onIdentifyFailed()
            }) { list ->
                updateUiState {
                    // Each returned item gets the first uploaded URL as originalImage. imgUrlList
                    // is non-empty here because the caller only reaches this method in that case.
                    list.forEach { identify ->
                        identify.originalImage = entity.imgUrlList[0]
                    }
                    it.copy(
                        identifyDetailListWithOld = list
                    )
                }
                // The same history cleanup as the v2 flows: a row whose id is not -1L is deleted.
                appViewModel.uiState.value.needIdentifyEntity?.let { historyEntity ->
                    if (historyEntity.id != -1L) {
                        viewModelScope.launch {
                            DatabaseManager.localHistoryDb.localHistoryEntityDao.delete(
                                historyEntity
                            )
                        }
                    }
                }
                // Writes the URLs used for this request back into the shared entity; if
                // needIdentifyEntity is null it stays null.
                appViewModel.updateUiState { stateIt ->
                    stateIt.copy(
                        needIdentifyEntity = stateIt.needIdentifyEntity?.copy(imgUrlList = entity.imgUrlList)
                            ?: stateIt.needIdentifyEntity
                    )

                }
                // The free use is consumed under the entity's own type, INSECT or MUSHROOM.
                if (isFreeTimesConsume) {
                    appViewModel.sendUiIntent(
                        AppIntent.ConsumeFreeTimes(entity.type)
                    )
                }

                //正确的跳转
                viewModelScope.launch {
                    // There is no failure branch, so any successful response navigates, even with
                    // an empty list. The type becomes a route segment, for example the pager route
                    // followed by "/INSECT".
                    sendEffect(
                        NormalEffect.NavigateAndData(
                            Screen.IdentifyViewPagerScreen.route + "/${entity.type}",
                            isNeedReviewDialogShow()
                        )
                    )
                }
            }
        )
    }


    /**
     * 识别失败后的处理
     */
    private fun onIdentifyFailed() {
        // Logs the analytics event, then sets myLoadingState to FAIL with the string resource
        // text. No navigation effect is sent, so the loading screen stays and reflects the FAIL
        // state.
        analyticsFirebaseLog(MainActivity.firebaseAnalytics,
            "an_paishe_jiazai_fail", bundleOf(
                "from" to "fuwuqi"
            )
        )
        updateUiState {
            it.copy(
                myLoadingState = LoadingStateEntity(
                    LoadingState.FAIL,
                    App.instance.getString(R.string.matching_information)
                )
            )
        }
    }


    /**
     * 获取历史数据
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun getHistoryDetail(
        activity: Activity,
        identifyType: String,
        identifyId: String,
        classifyId: String
    ) {
        // showLoadingExt runs before the request. The callbacks below are created with the
        // activity as receiver, unlike the NoContext variants used for fresh recognition.
        activity.showLoadingExt()
        // Types outside the four listed values send no request.
        when (identifyType) {
            "HEALTH_DIAGNOSIS", "PLANT_IDENTIFICATION" -> {
                val params = jsonObjectInit()
                params.addProperty("identifyType", identifyType)
                params.addProperty("identifyId", identifyId)
                params.addProperty("classifyId", classifyId)
                // All three ids go to the history endpoint. The result is stored in
                // identifyV2Entity, the same field the fresh plant and diagnosis flows fill.
                ApiHelper.customHttp(
                    "/botaniq/get/identify/history/detail/v2",
                    params,
                    activity.initRequestCallBack(
                        IdentifyV2Entity::class.java
                    ) { entity: IdentifyV2Entity ->
                        updateUiState {
                            it.copy(identifyV2Entity = entity)
                        }
                        // Navigation here passes no review flag, unlike the NavigateAndData effect
                        // sent after a fresh recognition.
                        if (identifyType == "HEALTH_DIAGNOSIS") {
                            viewModelScope.launch {
                                sendEffect(
                                    NormalEffect.Navigate(
                                        Screen.DiagnosisDetailScreen.route
                                    )
                                )
                            }
                        } else if (identifyType == "PLANT_IDENTIFICATION") {
                            viewModelScope.launch {
                                sendEffect(
                                    NormalEffect.Navigate(
                                        Screen.IdentifyDetailPlantScreen.route
                                    )
                                )
                            }
                        }
                    })
            }

            "INSECT", "MUSHROOM" -> {
                // Same history endpoint, but the response for these two types is parsed as a list
                // of IdentifyOldEntity.
                val typeToken = typeOf<List<IdentifyOldEntity>>().javaType
                val params = jsonObjectInit()
                params.addProperty("identifyType", identifyType)
                params.addProperty("identifyId", identifyId)
                params.addProperty("classifyId", classifyId)
                ApiHelper.customHttp(
                    "/botaniq/get/identify/history/detail/v2",
                    params, activity.initListRequestCallBack<IdentifyOldEntity>(typeToken) { list ->
                        updateUiState {
                            // History results replace identifyDetailListWithOld as returned. Unlike a fresh
                            // recognition, originalImage is not overwritten.
                            it.copy(
                                identifyDetailListWithOld = list
                            )
                        }
                        // The route gets the identifyType segment, for example "/MUSHROOM",
                        // matching the route built after a fresh insect or mushroom recognition.
                        viewModelScope.launch {
                            sendEffect(
                                NormalEffect.Navigate(
                                    Screen.IdentifyViewPagerScreen.route + "/$identifyType"
                                )
                            )
                        }
                    }
                )

            }

        }
    }
}
