package com.garvovel.plantphoto.ui.screen.garden.garden_my_plant_detail

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Activity
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.ToastUtils
import com.elnorio.baseinfo.request.ApiHelper
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.data.entity.AddCareInfoResult
import com.garvovel.plantphoto.data.entity.CareInfoEntity
import com.garvovel.plantphoto.data.entity.HealthDiaryEntity
import com.garvovel.plantphoto.data.entity.IdentifyV2Entity
import com.garvovel.plantphoto.ext.dayLastBeforeToday
import com.lorvalio.base.composecommon.mvi.base.BaseViewModelAboutEffect
import com.lorvalio.base.composecommon.mvi.base.IUiIntent
import com.lorvalio.base.composecommon.mvi.common.NormalEffect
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

@HiltViewModel
class PlantDetailViewModel @Inject constructor() :
    BaseViewModelAboutEffect<PlantDetailState, PlantDetailIntent, NormalEffect>() {

    /**
     * Starts from a default PlantDetailState; the identify entity, care list and nickname are
     * filled in later by request callbacks.
     */
    override fun initUiState(): PlantDetailState {
        return PlantDetailState()
    }

    /**
     * Each intent maps to exactly one request. Remove and dead both go to removeOrDeadPlant and
     * differ only in the isRemove flag.
     */
    override fun handleIntent(intent: IUiIntent) {
        when (intent) {
            is PlantDetailIntent.GetCareInfoList -> {
                getCareInfoList(intent.plantId)
            }

            is PlantDetailIntent.GetIdentifyPlantDetail -> {
                getPlantDetail(intent.identifyId)
            }

            is PlantDetailIntent.UpdateCareInfo -> {
                // An entity without a todoId has not been created on the server yet
                if (intent.entity.todoId.isEmpty()) {
                    addCareInfo(intent.activity, intent.entity)
                } else {
                    updateCareInfo(intent.activity, intent.entity)
                }
            }
            is PlantDetailIntent.EditPlantName -> {
                editPlantName(
                    activity = intent.activity,
                    plantId = intent.plantId,
                    nickName = intent.nickName,
                    navController = intent.navController
                )
            }
            is PlantDetailIntent.RemovePlant -> {
                removeOrDeadPlant(
                    activity = intent.activity,
                    plantId = intent.plantId,
                    isRemove = true,
                    navController = intent.navController
                )
            }

            is PlantDetailIntent.DeadPlant -> {
                removeOrDeadPlant(
                    activity = intent.activity,
                    plantId = intent.plantId,
                    isRemove = false,
                    navController = intent.navController
                )
            }
        }

    }

    private fun removeOrDeadPlant(
        activity: Activity,
        plantId: String,
        isRemove: Boolean,
        navController: NavHostController
    ) {
        activity.showLoadingExt()
        val json = jsonObjectInit()
        json.addProperty("plantId", plantId)
        // isRemove true sends status "DELETE" and false sends "DEATH". Everything else about the
        // request and its success path is identical for both.
        json.addProperty("status", if (isRemove) "DELETE" else "DEATH")
        // The response body is ignored (parsed as Any). NEED_REFRESH is set on the previous entry
        // before navigateUp, so the screen being returned to can read it. With no previous entry
        // the safe calls skip the flag, but navigateUp still runs.
        ApiHelper.customHttp(
            "/plant/indentify/update",
            json,
            activity.initRequestCallBack(Any::class.java) { _: Any ->
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    "NEED_REFRESH",
                    true
                )
                ToastUtils.showShort(activity.getString(com.garvovel.google.R.string.success))
                navController.navigateUp()
            }
        )
    }

    /**
     * Uses the same update endpoint as removal but sends a nickname instead of a status. Rather
     * than leaving the screen, it closes the edit sheet, stores the new nickname locally and flags
     * the previous entry for refresh.
     */
    private fun editPlantName(
        activity: Activity,
        plantId: String,
        nickName: String,
        navController: NavController
    ) {
        activity.showLoadingExt()
        val json = jsonObjectInit()
        json.addProperty("plantId", plantId)
        json.addProperty("nickname", nickName)
        ApiHelper.customHttp(
            "/plant/indentify/update",
            json,
            activity.initRequestCallBack(Any::class.java) { _: Any ->
                updateUiState {
                    it.copy(showEditNameSheet = false, nickName = nickName)
                }
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    "NEED_REFRESH",
                    true
                )
            }
        )
    }

    private fun addCareInfo(activity: Activity, entity: CareInfoEntity) {
        activity.showLoadingExt()
        val json = jsonObjectInit()
        json.addProperty("pushStatus", entity.pushStatus)
        json.addProperty("remindTime", entity.remindTime)
        json.addProperty("remindType", entity.remindType)
        json.addProperty("remindCount", entity.remindCount)
        // lastOperateDay is sent as its toString() text, not as its own JSON type.
        json.addProperty("lastOperateDay", entity.lastOperateDay.toString())
        json.addProperty("careType", entity.careType)
        json.addProperty("plantId", entity.plantId)

        ApiHelper.customHttp(
            "/plant/indentify/addCareInfo",
            json,
            activity.initRequestCallBack(AddCareInfoResult::class.java) { result: AddCareInfoResult ->
                entity.todoId = result.todoId
                // careInfoList holds at most one entry per careType from these paths: a match is
                // replaced, otherwise the entity is appended. For example, with [WATERING,
                // SPRAYING] and a FERTILIZING entity, indexFirst gives -1 and the list grows to
                // three.
                val index =
                    uiState.value.careInfoList.indexOfFirst { it.careType == entity.careType }
                if (index != -1) {
                    uiState.value.careInfoList[index] = entity
                } else {
                    uiState.value.careInfoList.add(entity)
                }
                // The sheet is closed only if it is open, so no state copy is made when it is
                // already hidden.
                if (uiState.value.showCareSheet) {
                    updateUiState {
                        it.copy(showCareSheet = false)
                    }
                }
                // Here the event is logged after every successful add, whereas updateCareInfo logs
                // only when pushStatus is "YES". A careType outside the four listed is logged with
                // an empty result value.
                analyticsFirebaseLog(MainActivity.firebaseAnalytics,
                    "an_zhiwu_yanghu_anpai_success",
                    bundleOf(
                        "result" to when (entity.careType) {
                            "WATERING" -> "jiaoshui"
                            "SPRAYING" -> "pentu"
                            "FERTILIZING" -> "shifei"
                            "REPOTTING" -> "huanpen"
                            else -> ""
                        }
                    )
                )
                // dayLastBeforeToday gets a key and two lambdas: the first sends
                // ShowDialog("success"), the second ShowDialog("vip"). Each sendEffect is wrapped
                // in viewModelScope.launch so it runs inside a coroutine tied to this ViewModel.
                dayLastBeforeToday("VIP_RECOMMEND_DAY_LAST_OPEN_PUSH_AND_DEAL_NOTIFICATION",
                    {
                        viewModelScope.launch {
                            sendEffect(NormalEffect.ShowDialog("success"))
                        }
                    },
                    {
                        viewModelScope.launch {
                            sendEffect(NormalEffect.ShowDialog("vip"))
                        }
                    }
                )
            }
        )
    }

    private fun updateCareInfo(activity: Activity, entity: CareInfoEntity) {
        activity.showLoadingExt()
        val json = jsonObjectInit()
        json.addProperty("todoId", entity.todoId)
        json.addProperty("pushStatus", entity.pushStatus)
        json.addProperty("remindTime", entity.remindTime)
        json.addProperty("remindType", entity.remindType)
        json.addProperty("remindCount", entity.remindCount)
        json.addProperty("lastOperateDay", entity.lastOperateDay.toString())
        json.addProperty("careType", entity.careType)
        json.addProperty("plantId", entity.plantId)
        ApiHelper.customHttp(
            "/plant/indentify/updateCareInfo",
            json,
            activity.initRequestCallBack(Any::class.java) { _: Any ->
                val index =
                    uiState.value.careInfoList.indexOfFirst { it.careType == entity.careType }
                // Same replace-or-append rule by careType as in addCareInfo, so an edited entry
                // takes the place of the old one of that type.
                if (index != -1) {
                    uiState.value.careInfoList[index] = entity
                } else {
                    uiState.value.careInfoList.add(entity)
                }
                // Unlike addCareInfo, this closes the sheet without checking whether it is shown.
                updateUiState {
                    it.copy(showCareSheet = false)
                }
                // Only the exact string "YES" triggers the analytics event and the dialog. Any
                // other pushStatus ends the callback after closing the sheet.
                if (entity.pushStatus == "YES") {
                    analyticsFirebaseLog(MainActivity.firebaseAnalytics,
                        "an_zhiwu_yanghu_anpai_success",
                        bundleOf(
                            "result" to when (entity.careType) {
                                "WATERING" -> "jiaoshui"
                                "SPRAYING" -> "pentu"
                                "FERTILIZING" -> "shifei"
                                "REPOTTING" -> "huanpen"
                                else -> ""
                            }
                        )
                    )
                    dayLastBeforeToday("VIP_RECOMMEND_DAY_LAST_OPEN_PUSH_AND_DEAL_NOTIFICATION",
                        {
                            viewModelScope.launch {
                                // ShowDialog is called with no argument here, so it falls back on
                                // its default parameter, while addCareInfo passes "success"
                                // explicitly.
                                sendEffect(NormalEffect.ShowDialog())
                            }
                        },
                        {
                            viewModelScope.launch {
                                sendEffect(NormalEffect.ShowDialog("vip"))
                            }
                        }
                    )
                }
            }
        )
    }

    private fun getPlantDetail(identifyId: String) {
        val json = jsonObjectInit()
        // The request asks for the detail of one plant identification, keyed by identifyId.
        json.addProperty("identifyType", "PLANT_IDENTIFICATION")
        json.addProperty("identifyId", identifyId)
        json.addProperty("classifyId", "")
        ApiHelper.customHttp(
            "/botaniq/get/identify/history/detail/v2",
            json.log(),
            initRequestCallBackNoContext(IdentifyV2Entity::class.java) { obj: IdentifyV2Entity ->
                updateUiState {
                    // The whole IdentifyV2Entity in state is replaced with the fetched object.
                    it.copy(identifyEntity = obj)
                }
            }
        )
    }

    private fun getCareInfoList(plantId: String) {
        val json = jsonObjectInit()
        json.addProperty("plantId", plantId)

        ApiHelper.customHttp(
            "/plant/indentify/getCareInfo",
            json,
            initListRequestCallBackNoContext(typeOf<List<CareInfoEntity>>().javaType) { entityList: List<CareInfoEntity> ->
                if (entityList.isNotEmpty()) {
                    // Fetched entries are appended to the existing careInfoList rather than
                    // replacing it, and an empty response leaves the list as it was.
                    uiState.value.careInfoList.addAll(entityList)
                }
            }
        )
    }

    /**
     * Fetches the health diagnosis records for a plant; a successful response replaces
     * healthDiaryList as a whole.
     */
    private fun getHealthDiaryList(plantId: String) {
        val json = jsonObjectInit()
        json.addProperty("plantId", plantId)
        ApiHelper.customHttp(
            "/botaniq/get/plant/health/diagnosis/list",
            json,
            initListRequestCallBackNoContext(
                typeOf<List<HealthDiaryEntity>>().javaType
            ) { list: List<HealthDiaryEntity> ->
                updateUiState {
                    it.copy(healthDiaryList = list)
                }
            }
        )
    }
}
