/*
 * One row per saved search: its text and a time value.
 */
package com.garvovel.plantphoto.data.room.search_history

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign the key on insert.
 */
@Entity(tableName = "search_history")
data class SearchHistory(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val searchContent: String,
    val time: Long
)
