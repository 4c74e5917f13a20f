/*
 * Room access to the search history table: an exact lookup by content, plain insert, update and
 * delete, and reads ordered by time.
 */
package com.garvovel.plantphoto.data.room.search_history

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface SearchHistoryDao {
    /**
     * Returns null when no row has exactly this content; with duplicates, only one row comes back.
     */
    @Query("SELECT * FROM search_history WHERE searchContent = :content LIMIT 1")
    suspend fun queryByName(content: String): SearchHistory?

    @Insert
    suspend fun insert(searchHistory: SearchHistory)

    @Update
    suspend fun update(searchHistory: SearchHistory)

    /**
     * Returns every row with no ordering specified.
     */
    @Query("SELECT * FROM search_history")
    suspend fun getAll(): List<SearchHistory>

    /** The oldest entry. */
    @Query("SELECT * FROM search_history ORDER BY time ASC LIMIT 1")
    suspend fun getLast(): SearchHistory

    /**
     * Room matches the row to delete by its primary key id.
     */
    @Delete
    suspend fun delete(searchHistory: SearchHistory)

    /**
     * Clears the whole table.
     */
    @Query("DELETE FROM search_history")
    suspend fun deleteAll()

    /** The newest 10 entries. */
    @Query("SELECT * FROM search_history ORDER BY time DESC LIMIT 10")
    suspend fun get10(): List<SearchHistory>?
}
