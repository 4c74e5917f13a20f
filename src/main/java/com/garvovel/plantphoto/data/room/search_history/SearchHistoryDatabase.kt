/*
 * Room database whose only table is the search history, at schema version 1; its DAO is created on
 * first access and then reused.
 */
package com.garvovel.plantphoto.data.room.search_history

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [SearchHistory::class], version = 1)
abstract class SearchHistoryDatabase : RoomDatabase() {
    abstract fun createSearchHistoryDao(): SearchHistoryDao

    val searchHistoryDao: SearchHistoryDao by lazy { createSearchHistoryDao() }
}
