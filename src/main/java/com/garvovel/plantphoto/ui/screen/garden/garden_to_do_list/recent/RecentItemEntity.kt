/*
 * Groups a titled set of to-do entries, split into watering, spraying, fertilizing and repotting
 * lists.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_to_do_list.recent

import com.garvovel.plantphoto.data.entity.ToDoListEntity

data class RecentItemEntity(
    val title: String,
    val wateringList: List<ToDoListEntity>,
    val sprayingList: List<ToDoListEntity>,
    val fertilizingList: List<ToDoListEntity>,
    val repottingList: List<ToDoListEntity>,
)
