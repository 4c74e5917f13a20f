/*
 * Declares the queries that Room generates code for over the local-history table. All of them are
 * suspend functions, and list queries return rows newest first by timeMillis.
 */
package com.garvovel.plantphoto.data.room.local_history

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface LocalHistoryEntityDao {

    @Query("SELECT * FROM `local-history` ORDER BY timeMillis DESC")
    suspend fun getAll(): List<LocalHistoryEntity>

    @Query("SELECT * FROM `local-history` WHERE dataId IN (:dataId)  ORDER BY timeMillis DESC")
    suspend fun getAllByDataId(dataId: String): List<LocalHistoryEntity>

    @Query("SELECT * FROM `local-history` WHERE id IN (:id)")
    suspend fun queryById(id: Long): LocalHistoryEntity

    /**
     * Several rows can match. With a single nullable result, Room returns the first row, which is
     * the newest, or null when no row matches.
     */
    @Query("SELECT * FROM `local-history` WHERE dataId IN (:dataId) AND type IN (:type) ORDER BY timeMillis DESC")
    suspend fun getByDataIdAndType(dataId: String, type: String): LocalHistoryEntity?

    @Query("SELECT * FROM `local-history` ORDER BY timeMillis DESC LIMIT 1")
    suspend fun getLast(): LocalHistoryEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(localHistoryEntity: LocalHistoryEntity): Long

    @Delete
    suspend fun delete(localHistoryEntity: LocalHistoryEntity)

    @Update
    suspend fun update(localHistoryEntity: LocalHistoryEntity)

    @Query("DELETE FROM `local-history` WHERE dataId IN (:dataId) AND type IN (:type)")
    suspend fun deleteByDataIdAndType(dataId: String, type: String)

    @Query("DELETE FROM `local-history`")
    suspend fun deleteAll()

    /**
     * Runs the delete and then the insert in one transaction, so readers never see the pair half
     * done. For example, saving dataId "a" with type "scan" removes every earlier "a"/"scan" row
     * before the new one is written.
     */
    @Transaction
    suspend fun insertAndDeleteOthers(localHistoryEntity: LocalHistoryEntity) {
        deleteByDataIdAndType(localHistoryEntity.dataId, localHistoryEntity.type)
        insert(localHistoryEntity)
    }
}
