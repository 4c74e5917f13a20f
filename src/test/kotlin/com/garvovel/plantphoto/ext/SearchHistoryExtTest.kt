/*
 * Adds eleven searches, rose0 to rose10, and expects the 10-limit read to give the newest ten,
 * newest first, then nothing after deletion.
 */
package com.garvovel.plantphoto.ext

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garvovel.plantphoto.data.room.search_history.SearchHistory
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SearchHistoryExtTest {
    @Test
    fun keepsTheNewestTenAndClears() = runBlocking {
        // coroutineScope waits for the work launched in it, so each add finishes before the next;
        // the 2 ms sleep gives each add a later clock reading.
        repeat(11) { coroutineScope { addSearchHistory(this, "rose$it") }; Thread.sleep(2) }
        var list = listOf<SearchHistory>()
        coroutineScope { getSearchHistory10Limit(this) { list = it } }
        assertEquals((10 downTo 1).map { "rose$it" }, list.map { it.searchContent })
        coroutineScope { deleteSearchHistory(this) }
        coroutineScope { getSearchHistory10Limit(this) { list = it } }
        assertEquals(0, list.size)
    }
}
