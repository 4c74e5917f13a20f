/*
 * Exercises the local history DAO on DatabaseManager's database: replacing rows by account,
 * querying by account, deleting by account and type, and reading back empty URL lists.
 */
package com.garvovel.plantphoto.data.room.local_history

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garvovel.plantphoto.data.room.DatabaseManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class LocalHistoryEntityDaoTest {
    /**
     * Each row carries one URL built from its time, so a read-back list such as [u2] names the row
     * it came from.
     */
    private fun entity(account: String, time: Long) =
        LocalHistoryEntity(0, account, "PLANT_IDENTIFICATION", imgUrlList = listOf("u$time"), timeMillis = time)

    @Test
    fun insertQueryAndDeleteByAccount() = runBlocking {
        val dao = DatabaseManager.localHistoryDb.localHistoryEntityDao
        dao.insertAndDeleteOthers(entity("a", 1))
        dao.insertAndDeleteOthers(entity("a", 2))
        dao.insert(entity("b", 3))
        // After two insertAndDeleteOthers calls for a, only the second row remains.
        assertEquals(listOf(listOf("u2")), dao.getAllByDataId("a").map { it.imgUrlList })
        dao.deleteByDataIdAndType("a", "PLANT_IDENTIFICATION")
        assertEquals(0, dao.getAllByDataId("a").size)
        // b's row, time 3, survives the deletion of a's rows.
        assertEquals(listOf(3L), dao.getAll().map { it.timeMillis })
    }

    @Test
    fun anEntityWithoutUrlsReadsBackWithoutUrls() = runBlocking {
        val dao = DatabaseManager.localHistoryDb.localHistoryEntityDao
        dao.insert(LocalHistoryEntity(0, "c", "INSECT", timeMillis = 4))
        // A row stored without URLs reads back with an empty list, not null.
        assertEquals(listOf(emptyList<String>()), dao.getAllByDataId("c").map { it.imgUrlList })
        dao.deleteByDataIdAndType("c", "INSECT")
    }
}
