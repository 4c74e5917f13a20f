/*
 * Records, clears and reads search history through the Room search history DAO. Each call launches
 * its work in the caller's coroutine scope, so results arrive asynchronously. Adding a string that
 * already exists refreshes that entry's time instead of duplicating it, and a new insert is
 * followed by a trim of the table.
 */
package com.garvovel.plantphoto.ext

import com.garvovel.plantphoto.data.room.DatabaseManager
import com.garvovel.plantphoto.data.room.search_history.SearchHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun addSearchHistory(scope: CoroutineScope, searchStr:String) {
    // Blank or whitespace-only input is ignored, but non-blank input is stored untrimmed.
    if (searchStr.trim().isEmpty()) return
    scope.launch {
        val dao = DatabaseManager.db.searchHistoryDao

        val existing = dao.queryByName(searchStr)
        if (existing != null) {
            dao.update(existing.copy(time = System.currentTimeMillis()))
        } else {
            dao.insert(
                SearchHistory(
                    searchContent = searchStr,
                    time = System.currentTimeMillis()
                )
            )
            // Keep at most 10 entries by dropping the oldest one
            val list = dao.getAll()
            // Only an insert that pushes the count past 10 removes a row, and it removes just one.
            if (list.isNullOrEmpty() || list.size <= 10) return@launch
            val lastHistory = dao.getLast()
            dao.delete(lastHistory)
        }
    }

}

fun deleteSearchHistory(scope: CoroutineScope) {
    scope.launch {
        DatabaseManager.db.searchHistoryDao.deleteAll()
    }
}

fun getSearchHistory10Limit(scope: CoroutineScope, onCallback: (List<SearchHistory>) -> Unit) {
    scope.launch {
        val list = DatabaseManager.db.searchHistoryDao.get10()
        // A null result skips the callback, so the caller gets nothing rather than an empty list.
        list?.let {
            onCallback(it)
        }
    }
}
