/*
 * Runs a question-and-answer chat screen. Each question becomes a MutableState item in
 * historyList, and a request goes out only after useVipFunction calls back with its error,
 * can't-use or can-use result. Any attached image is compressed and uploaded before the request is
 * sent. postQuestion and rePostQuestion build the same JSON body and both end in
 * postQuestionForReal, which streams the answer as server-sent events and moves item progress
 * through SENDING, IDLE, RECEIVING and SEND_ERROR. Streamed text collects in tempAnswer in the UI
 * state. A normal close of the stream can consume free uses through the app-wide appViewModel.
 */
package com.garvovel.plantphoto.ui.screen.question

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Activity
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.LogUtils
import com.elnorio.baseinfo.base.ApiConfig
import com.elnorio.baseinfo.request.ApiHelper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.app.AppIntent
import com.garvovel.plantphoto.app.appViewModel
import com.garvovel.plantphoto.data.entity.QuestionHistoryItemEntity
import com.garvovel.plantphoto.data.entity.QuestionMessageEntity
import com.garvovel.plantphoto.ext.getOssAccessTokenWithPath
import com.garvovel.plantphoto.ext.imageSaveAndCompressToFileWithUri
import com.garvovel.plantphoto.ext.useVipFunction
import com.garvovel.plantphoto.route.DialogRoute
import com.lorvalio.base.composecommon.mvi.base.BaseViewModelAboutEffect
import com.lorvalio.base.composecommon.mvi.base.IUiIntent
import com.lorvalio.base.composecommon.mvi.common.NormalEffect
import com.lorvalio.basecommon.ext.jsonObjectInit
import com.lorvalio.googlecommon.ext.analyticsFirebaseLog
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.sse.RealEventSource
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

/**
 * Hilt-provided view model that reads its screen argument from SavedStateHandle. Items in
 * historyList are changed by assigning their MutableState values in place, not by copying the
 * whole UI state.
 */
@HiltViewModel
class QuestionDetailViewModel @Inject constructor(savedStateHandle: SavedStateHandle) :
    BaseViewModelAboutEffect<QuestionDetailState, QuestionDetailIntent, NormalEffect>() {

    init {
        // A missing type argument becomes "other", and then the state keeps QuestionDetailState's
        // default type. Any other value is copied into state and later sent as the request's type
        // field.
        val type = savedStateHandle.get<String>("type") ?: "other"
        if (type != "other") {
            updateUiState {
                it.copy(
                    type = type
                )
            }
        }
    }

    override fun initUiState(): QuestionDetailState {
        return QuestionDetailState()
    }

    /**
     * Only these two intents are routed; any other IUiIntent falls through the when and is
     * ignored.
     */
    override fun handleIntent(intent: IUiIntent) {
        when (intent) {
            is QuestionDetailIntent.PostQuestion -> {
                postQuestion(
                    activity = intent.activity,
                    prompt = intent.prompt,
                    imgPath = intent.imgPath
                )
            }

            is QuestionDetailIntent.RePostQuestion -> {
                rePostQuestion(
                    activity = intent.activity,
                    intent.entity
                )
            }
        }
    }

    private fun rePostQuestion(activity: Activity, entity: QuestionHistoryItemEntity) {
        // The item is matched by equality of its current value, so a retry finds it only while the
        // stored value still equals the entity passed in. If two items are equal, the first one
        // wins.
        val index = uiState.value.historyList.indexOfFirst { it.value == entity }
        // An entity that is not in the list is dropped without any state change.
        if (index == -1) {
            return
        }
        // The index found above is reused by every later callback, so those updates land on this
        // item only while nothing is inserted before it.
        uiState.value.historyList[index].value =
            uiState.value.historyList[index].value.copy(
                progress = "SENDING"
            )
        // The Boolean passed to onCanUse is forwarded as isFreeTimesConsume, which decides
        // whether a free use is consumed once the answer stream closes.
        useVipFunction(
            activity = activity,
            type = "GPT",
            onError = {
                uiState.value.historyList[index].value =
                    uiState.value.historyList[index].value.copy(
                        progress = "SEND_ERROR"
                    )
            },
            onCantUse = {
                uiState.value.historyList[index].value =
                    uiState.value.historyList[index].value.copy(
                        progress = "SEND_ERROR"
                    )
                viewModelScope.launch {
                    // Navigation to the can't-use dialog is sent as a one-shot effect, with both
                    // route arguments fixed to false.
                    sendEffect(NormalEffect.Navigate(str = DialogRoute.CantUseFunctionDialog.route + "/false/false"))
                }
            },
            onCanUse = {
                val itemValue = uiState.value.historyList[index].value

                val jsonObject = jsonObjectInit().apply {
                    // appName is set twice. Gson's JsonObject keeps one entry per key, so the
                    // configured appName added further down replaces this value in the body.
                    addProperty("appName", "YOUR_APP_ID")
                    addProperty("deviceType", "ANDROID")
                    addProperty("version", ApiConfig.getInstance().bnConfigBean.versionName)
                    addProperty("deviceModel", Build.MODEL)
                    addProperty("uuid", ApiConfig.getInstance().bnConfigBean.uuid)
                    addProperty("brand", Build.BRAND)
                    addProperty("channel", ApiConfig.getInstance().bnConfigBean.channel)
                    addProperty("appName", ApiConfig.getInstance().bnConfigBean.appName)
                    addProperty("type", uiState.value.type)
                    // A retry sends the text stored on the entity, not any prompt currently in the
                    // UI state.
                    addProperty("textContent", entity.content)
                }
                if (entity.imgUri != null) {
                    // An image uploaded on an earlier attempt keeps its imgUrl, so only a picked
                    // image without a URL is compressed and uploaded again.
                    if (entity.imgUrl == null) {
                        imageSaveAndCompressToFileWithUri(
                            entity.imgUri
                        ) { path ->
                            getOssAccessTokenWithPath(
                                activity,
                                path.path,
                                "YOUR_APP_ID",
                                false,
                                onUpLoadError = {
                                    uiState.value.historyList[index].value =
                                        uiState.value.historyList[index].value.copy(
                                            progress = "SEND_ERROR"
                                        )
                                },
                                onUploadSuccess = { imgUrl ->
                                    if (imgUrl.isNotEmpty()) {
                                        // Storing the URL on the item lets a later retry of this
                                        // entity skip the upload and take the else branch.
                                        uiState.value.historyList[index].value =
                                            uiState.value.historyList[index].value.copy(
                                                imgUrl = imgUrl
                                            )
                                        // An empty URL leaves imageContent out of the body, and
                                        // the question is still posted as text only.
                                        jsonObject.addProperty("imageContent", imgUrl)
                                    }
                                    postQuestionForReal(
                                        bodyJson = jsonObject,
                                        isFreeTimesConsume = it
                                    )
                                })
                        }
                    } else {
                        // The URL comes from the item value read when onCanUse ran, after progress
                        // had already been set to SENDING.
                        jsonObject.addProperty("imageContent", itemValue.imgUrl)
                        postQuestionForReal(bodyJson = jsonObject, isFreeTimesConsume = it)
                    }
                } else {
                    postQuestionForReal(bodyJson = jsonObject, isFreeTimesConsume = it)
                }
            }
        )
    }

    /**
     * Appends a new user question, clears the input, then posts once the gate allows it. Every
     * callback here addresses historyList.last(), so it relies on the new question still being the
     * final item.
     */
    private fun postQuestion(activity: Activity, prompt: String, imgPath: Uri?) {
        // The positional values are the prompt, an empty second field, progress SENDING, the
        // sender USER, the current time in milliseconds as a string, and the picked image Uri.
        val question = QuestionHistoryItemEntity(
            prompt,
            "",
            "SENDING",
            "USER",
            System.currentTimeMillis().toString(),
            imgPath
        )
        uiState.value.historyList.add(mutableStateOf(question))
        // The input fields are cleared right away, so the screen empties before any network result
        // arrives.
        updateUiState {
            it.copy(
                prompt = "",
                imgPath = null
            )
        }
        useVipFunction(
            activity = activity,
            type = "GPT",
            onError = {
                uiState.value.historyList.last().value =
                    uiState.value.historyList.last().value.copy(
                        progress = "SEND_ERROR"
                    )
            },
            onCantUse = {
                uiState.value.historyList.last().value =
                    uiState.value.historyList.last().value.copy(
                        progress = "SEND_ERROR"
                    )
                viewModelScope.launch {
                    sendEffect(NormalEffect.Navigate(str = DialogRoute.CantUseFunctionDialog.route + "/false/false"))
                }
            },
            onCanUse = {
                val jsonObject = jsonObjectInit().apply {
                    addProperty("appName", "YOUR_APP_ID")
                    addProperty("deviceType", "ANDROID")
                    addProperty("version", ApiConfig.getInstance().bnConfigBean.versionName)
                    addProperty("deviceModel", Build.MODEL)
                    addProperty("uuid", ApiConfig.getInstance().bnConfigBean.uuid)
                    addProperty("brand", Build.BRAND)
                    addProperty("channel", ApiConfig.getInstance().bnConfigBean.channel)
                    addProperty("appName", ApiConfig.getInstance().bnConfigBean.appName)
                    addProperty("type", uiState.value.type)
                    addProperty("textContent", prompt)
                }
                if (imgPath != null) {
                    // isTemp = true is passed on this path; the retry path compresses without it.
                    imageSaveAndCompressToFileWithUri(
                        imgPath,
                        isTemp = true
                    ) { path ->
                        getOssAccessTokenWithPath(
                            activity,
                            path.path,
                            "YOUR_APP_ID",
                            false,
                            onUpLoadError = {
                                uiState.value.historyList.last().value =
                                    uiState.value.historyList.last().value.copy(
                                        progress = "SEND_ERROR"
                                    )
                            },
                            onUploadSuccess = { imgUrl ->
                                if (imgUrl.isNotEmpty()) {
                                    // Here the URL is assigned on the existing value rather than
                                    // by replacing it with a copy as the retry path does. It is
                                    // kept so that a retry of this item can skip the upload.
                                    uiState.value.historyList.last().value.imgUrl = imgUrl
                                    jsonObject.addProperty("imageContent", imgUrl)
                                }
                                postQuestionForReal(bodyJson = jsonObject, isFreeTimesConsume = it)
                            })
                    }
                } else {
                    postQuestionForReal(bodyJson = jsonObject, isFreeTimesConsume = it)
                }
            }
        )
    }


    /**
     * The question being answered is the newest item still in SENDING. If no item is SENDING, it
     * falls back to the last item in the list.
     */
    private fun postQuestionForReal(bodyJson: JsonObject, isFreeTimesConsume: Boolean) {
        val questionItem = uiState.value.historyList.lastOrNull { it.value.progress == "SENDING" }
            ?: uiState.value.historyList.last()
        // tempAnswer is reset before each request, so it only ever holds the answer to the latest
        // request.
        updateUiState {
            it.copy(
                tempAnswer = ""
            )
        }
        val json = bodyJson.toString()
        val requestBody = json.toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        // The request is a JSON POST to the consultation path under the configured base URL,
        // carrying the shared header map from ApiHelper.
        val request = Request.Builder()
            .url(ApiConfig.getInstance().bnConfigBean.baseUrl + "plant/indentify/make/consultation")
            .headers(headers = ApiHelper.getHeaderMap().toHeaders())
            .post(requestBody)
            .build()

        // A new client is built for every request. The one-day connect and read timeouts keep a
        // slow stream from being cut off.
        val client = OkHttpClient.Builder().connectTimeout(1, TimeUnit.DAYS)
            .readTimeout(1, TimeUnit.DAYS).build()

        // The listener's callbacks run on OkHttp's threads after connect is called at the end of
        // this method.
        val mEventSource = RealEventSource(request, object : EventSourceListener() {
            // Set only in onOpen. Reading it earlier throws, and onFailure avoids that only while
            // the question is still SENDING.
            private lateinit var answerItem: MutableState<QuestionHistoryItemEntity>
            override fun onOpen(eventSource: EventSource, response: Response) {
                super.onOpen(eventSource, response)
                LogUtils.d("onOpen")
                // Once the stream opens, the question is marked IDLE and a SYSTEM item in
                // RECEIVING state is appended. From here on, answerItem refers to that answer item.
                questionItem.value =
                    questionItem.value.copy(
                        progress = "IDLE"
                    )
                // The answer placeholder starts with empty content and the SYSTEM sender. Streamed
                // chunks go to tempAnswer, not into this item.
                val question = QuestionHistoryItemEntity(
                    "",
                    "",
                    "RECEIVING",
                    "SYSTEM",
                    System.currentTimeMillis().toString()
                )
                answerItem = mutableStateOf(question)
                uiState.value.historyList.add(answerItem)
            }

            override fun onEvent(
                eventSource: EventSource,
                id: String?,
                type: String?,
                data: String
            ) {
                super.onEvent(eventSource, id, type, data)
                // Each event carries a base64-encoded JSON chunk of the answer
                val decoded = String(EncodeUtils.base64Decode(data), Charsets.UTF_8)
                LogUtils.d("onEvent\n data:$decoded")
                val entity =
                    Gson().fromJson(decoded, QuestionMessageEntity::class.java)
                // A chunk whose finishReason is "stop" adds nothing, and every other chunk appends
                // its delta.content. For example, chunks "Wa" and "ter" followed by a stop chunk
                // leave tempAnswer as "Water".
                if (entity.finishReason != "stop") {
                    // The new text is built from uiState.value.tempAnswer at the time of the call,
                    // so the result relies on events being handled one after another.
                    updateUiState {
                        it.copy(
                            tempAnswer = uiState.value.tempAnswer + entity.delta.content
                        )
                    }
                }
            }

            // A normal close logs an analytics event, then asks appViewModel to consume free GPT
            // uses only when the gate passed true. onFailure never sends this intent.
            override fun onClosed(eventSource: EventSource) {
                super.onClosed(eventSource)
                LogUtils.d("onClosed")
                analyticsFirebaseLog(MainActivity.firebaseAnalytics, "an_zixun_huichuan_success")
                if (isFreeTimesConsume) {
                    appViewModel.sendUiIntent(AppIntent.ConsumeFreeTimes("GPT"))
                }
            }

            override fun onFailure(
                eventSource: EventSource,
                t: Throwable?,
                response: Response?
            ) {
                super.onFailure(eventSource, t, response)
                LogUtils.d("onFailure:$response")
                // Both branches end with an item set to SEND_ERROR. Before onOpen that item
                // is still the question. After onOpen it is the RECEIVING answer item.
                if (questionItem.value.progress == "SENDING") {
                    questionItem.value =
                        questionItem.value.copy(
                            progress = "SEND_ERROR"
                        )
                } else {
                    answerItem.value =
                        answerItem.value.copy(
                            progress = "SEND_ERROR"
                        )
                }
            }
        })
        // connect starts the call asynchronously through the given client and returns at once, so
        // this method ends before any event arrives.
        mEventSource.connect(client)
    }
}
