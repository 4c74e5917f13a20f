/*
 * A sealed set of intents passed through the IUiIntent contract. Each variant carries an Activity
 * plus the ids, dates or care data its action needs, so a handler can match every case
 * exhaustively.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list

import android.app.Activity
import com.garvovel.plantphoto.data.entity.CareInfoEntity
import com.lorvalio.base.composecommon.mvi.base.IUiIntent

sealed class ToDoListIntent : IUiIntent {
    data class LaterToDoList(
        val activity: Activity,
        val todoIdList: List<String>,
        val lastRemindDate: String
    ) : ToDoListIntent()

    data class GetToDoList(
        val activity: Activity,
        val todoId: String
    ) : ToDoListIntent()

    data class AddTodo(
        val activity: Activity,
        val careInfoEntity: CareInfoEntity
    ) : ToDoListIntent()

    data class UpdateToDo(
        val activity: Activity,
        val todoId: String,
        val lastOperateDay: String
    ) : ToDoListIntent()

    data class GetMyPlantList(
        val activity: Activity
    ) : ToDoListIntent()

    /**
     * Pairs several ids with one lastOperateDay string, whereas UpdateToDo takes a single id.
     */
    data class UpdateToDoList(
        val activity: Activity,
        val todoIdList: List<String>,
        val lastOperateDay: String
    ) : ToDoListIntent()
}
