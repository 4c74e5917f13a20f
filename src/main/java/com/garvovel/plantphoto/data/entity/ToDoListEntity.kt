/*
 * Holds one to-do entry for a plant; every field is required, and all except the integer list
 * intervalDays are strings.
 */
package com.garvovel.plantphoto.data.entity

data class ToDoListEntity(
    val intervalDays: List<Int>,
    val overdueDays: String,
    val plantImage: String,
    val plantTitle: String,
    val todoId: String,
    val type: String,
    val lastRemindDate: String,
    val operateStatus: String,
)
