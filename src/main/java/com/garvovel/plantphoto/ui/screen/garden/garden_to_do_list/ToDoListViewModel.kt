package com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.elnorio.baseinfo.request.ApiHelper
import com.google.gson.JsonArray
import com.garvovel.plantphoto.data.entity.CareInfoEntity
import com.garvovel.plantphoto.data.entity.MyPlantEntity
import com.garvovel.plantphoto.data.entity.ToDoListEntity
import com.garvovel.plantphoto.ext.dayLastBeforeToday
import com.lorvalio.base.composecommon.mvi.base.BaseViewModelAboutEffect
import com.lorvalio.base.composecommon.mvi.base.IUiIntent
import com.lorvalio.basecommon.ext.initListRequestCallBack
import com.lorvalio.basecommon.ext.initRequestCallBackSuccessNotDisLoading
import com.lorvalio.basecommon.ext.jsonObjectInit
import com.lorvalio.basecommon.ext.showLoadingExt
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.launch

@HiltViewModel
class ToDoListViewModel @Inject constructor() :
    BaseViewModelAboutEffect<ToDoListState, ToDoListIntent, TodoListEffect>() {
    override fun initUiState(): ToDoListState = ToDoListState()

    override fun handleIntent(intent: IUiIntent) {
        when (intent) {
            is ToDoListIntent.GetToDoList -> {
                getTodoList(intent.activity, intent.todoId)
            }

            is ToDoListIntent.AddTodo -> {
                addTodo(intent.activity, intent.careInfoEntity)
            }

            is ToDoListIntent.GetMyPlantList -> {
                getMyPlantList(intent.activity)
            }

            is ToDoListIntent.UpdateToDo -> {
                updateToDo(intent.activity, intent.todoId, intent.lastOperateDay)
            }

            is ToDoListIntent.UpdateToDoList -> {
                updateToDoList(intent.activity, intent.todoIdList, intent.lastOperateDay)
            }

            is ToDoListIntent.LaterToDoList -> {
                laterToDoList(intent.activity, intent.todoIdList, intent.lastRemindDate)
            }
        }
    }

    private fun laterToDoList(
        activity: Activity,
        todoIdList: List<String>,
        lastRemindDate: String
    ) {
        activity.showLoadingExt()
        val jsonObject = jsonObjectInit()
        val jsonArray = JsonArray()
        todoIdList.forEach {
            jsonArray.add(it)
        }
        jsonObject.add("todoIds", jsonArray)
        jsonObject.addProperty("lastRemindDate", lastRemindDate)
        ApiHelper.customHttp(
            "/plant/indentify/pushLater",
            jsonObject,
            activity.initRequestCallBackSuccessNotDisLoading<Any>(
                Any::class.java
            ) {
                // The effect is sent from a coroutine, and getTodoList is called without waiting
                // for it, so the reload starts at once.
                viewModelScope.launch {
                    sendEffect(TodoListEffect.LaterToDoSuccess)
                }
                getTodoList(activity)
            }
        )
    }

    private fun updateToDoList(
        activity: Activity,
        todoIdList: List<String>,
        lastOperateDay: String
    ) {
        activity.showLoadingExt()
        val jsonObject = jsonObjectInit()
        val jsonArray = JsonArray()
        todoIdList.forEach {
            jsonArray.add(it)
        }
        jsonObject.add("todoIds", jsonArray)
        jsonObject.addProperty("lastOperateDay", lastOperateDay)
        ApiHelper.customHttp(
            "/plant/indentify/batch/update/todo",
            jsonObject,
            activity.initRequestCallBackSuccessNotDisLoading<Any>(
                Any::class.java
            ) {
                getTodoList(activity, isCompleteTodo = true, isNotificationList = true)
            })
    }

    private fun updateToDo(activity: Activity, todoId: String, lastOperateDay: String) {
        activity.showLoadingExt()
        val jsonObject = jsonObjectInit()
        jsonObject.addProperty("todoId", todoId)
        jsonObject.addProperty("lastOperateDay", lastOperateDay)
        ApiHelper.customHttp(
            "/plant/indentify/updateTodo",
            jsonObject,
            activity.initRequestCallBackSuccessNotDisLoading<Any>(
                Any::class.java
            ) {
                getTodoList(activity, isCompleteTodo = true)
            })
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun getMyPlantList(activity: Activity) {
        activity.showLoadingExt()
        ApiHelper.customHttp(
            "/plant/indentify/getMyPlant",
            jsonObjectInit(),
            activity.initListRequestCallBack<MyPlantEntity>(
                typeOf<List<MyPlantEntity>>().javaType
            ) {
                // An empty reply leaves the previous myPlantList in place, so the state never
                // changes to an empty plant list.
                if (it.isNotEmpty()) {
                    updateUiState { s ->
                        s.copy(
                            myPlantList = it
                        )
                    }
                }
            })
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun getTodoList(
        activity: Activity,
        todoId: String = "",
        isCompleteTodo: Boolean = false,
        isNotificationList: Boolean = false
    ) {
        activity.showLoadingExt()
        ApiHelper.customHttp(
            "/plant/indentify/getTodoList",
            jsonObjectInit(),
            activity.initListRequestCallBack<ToDoListEntity>(
                typeOf<List<ToDoListEntity>>().javaType
            ) {
                updateUiState { s ->
                    s.copy(
                        toDoList = it,
                    )
                }
                viewModelScope.launch {
                    // An item counts as due today when its first intervalDays entry parses to 0
                    // and operateStatus is not "YES". For example, ["0","3"] with status "NO"
                    // counts, but ["2"] does not. The isNotEmpty check comes first, so an empty
                    // list is skipped before index 0 is read.
                    val todoListAmount = it.count {
                        it.intervalDays.isNotEmpty() && it.intervalDays[0].toInt() == 0 && it.operateStatus != "YES"
                    }
                    sendEffect(TodoListEffect.TodoListAmountChange(todoListAmount))
                    if (todoId.isNotEmpty()) {
                        // The id is looked up in the list that was just fetched. If it is not
                        // there, no sheet is built.
                        val currentTodo = it.find { it.todoId == todoId }
                        if (currentTodo != null) {
                            val notificationList = mutableListOf<NotificationEntity>()
                            //第一类：当前通知项的所有共同remindDate、相同type的plantTitle、todoId
                            val todoListFirst =
                                it.filter { it.lastRemindDate == currentTodo.lastRemindDate && it.type == currentTodo.type }
                            if (todoListFirst.isNotEmpty()) {
                                var plantTitle = ""
                                todoListFirst.forEach {
                                    // Titles are joined with a trailing comma, so "Fern" and "Ivy"
                                    // become "Fern,Ivy,".
                                    plantTitle += "${it.plantTitle},"
                                }
                                notificationList.add(
                                    NotificationEntity(
                                        plantTitle,
                                        currentTodo.type,
                                        todoListFirst.map { it.todoId })
                                )
                            }
                            //第二类：当前通知项的所有共同remindDate、不同的三种type的plantTitle、todoId
                            val typeList =
                                mutableListOf("WATERING", "SPRAYING", "FERTILIZING", "REPOTTING")
                            // Removing the current type keeps it from being grouped twice. If the
                            // type is not one of the four, remove does nothing and all four are
                            // scanned.
                            typeList.remove(currentTodo.type)
                            typeList.forEach { type ->

                                val todoListTemp =
                                    it.filter { it.lastRemindDate == currentTodo.lastRemindDate && it.type == type }
                                if (todoListTemp.isNotEmpty()) {
                                    var plantTitle = ""
                                    todoListTemp.forEach {
                                        plantTitle += "${it.plantTitle},"
                                    }
                                    notificationList.add(
                                        NotificationEntity(
                                            plantTitle,
                                            type,
                                            todoListTemp.map { it.todoId })
                                    )
                                }
                            }

                            // lastRemindDate must match the full date-time pattern, but LocalTime
                            // keeps only the hour, minute and second. A string that does not match
                            // makes parse throw DateTimeParseException, and then the sheet effect
                            // is not sent.
                            if (notificationList.isNotEmpty()) {
                                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                                val localTime = LocalTime.parse(currentTodo.lastRemindDate, formatter)
                                sendEffect(TodoListEffect.ShowNotificationSheet(notificationList,localTime))

                            }

                        }
                    }
                    // This is sent after any sheet effect, and only when updateToDo or
                    // updateToDoList asked for it.
                    if (isCompleteTodo) {
                        sendEffect(TodoListEffect.CompleteToDoSuccess(isNotificationList))
                    }
                }
            })
    }

    /**
     * Sends one care schedule for a plant. lastOperateDay is sent as its toString() text, not as a
     * number or a date object.
     */
    private fun addTodo(activity: Activity, careInfoEntity: CareInfoEntity) {
        activity.showLoadingExt()
        val jsonObject = jsonObjectInit()
        jsonObject.addProperty("plantId", careInfoEntity.plantId)
        jsonObject.addProperty("careType", careInfoEntity.careType)
        jsonObject.addProperty(
            "lastOperateDay",
            careInfoEntity.lastOperateDay.toString()
        )
        jsonObject.addProperty("remindCount", careInfoEntity.remindCount)
        jsonObject.addProperty("remindTime", careInfoEntity.remindTime)
        jsonObject.addProperty("remindType", careInfoEntity.remindType)
        ApiHelper.customHttp(
            "/plant/indentify/addCareInfo",
            jsonObject,
            activity.initRequestCallBackSuccessNotDisLoading<Any>(
                Any::class.java
            ) {
                updateUiState { it.copy(it.toDoList, it.myPlantList, false) }
                getTodoList(activity)
                dayLastBeforeToday("VIP_RECOMMEND_DAY_LAST_OPEN_PUSH_AND_DEAL_NOTIFICATION") {

                }
            })
    }


}
