/*
 * Immutable UI state holding to-do entries, plant entities and two flags for whether the add-to-do
 * and notification sheets are shown.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list

import com.garvovel.plantphoto.data.entity.MyPlantEntity
import com.garvovel.plantphoto.data.entity.ToDoListEntity
import com.lorvalio.base.composecommon.mvi.base.IUiState

/**
 * Defaults give an empty state with both sheets hidden; every property is a val, so changes come
 * from copy().
 */
data class ToDoListState(
    val toDoList: List<ToDoListEntity> = emptyList(),
    val myPlantList: List<MyPlantEntity> = emptyList(),
    val showAddToDoSheet: Boolean = false,
    val showNotificationSheet: Boolean = false
) : IUiState
