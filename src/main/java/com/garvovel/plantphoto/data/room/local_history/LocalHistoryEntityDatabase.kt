/*
 * Declares the Room database over the local-history table at schema version 1 and registers the
 * list converters for all its entities and DAOs. It offers a double-checked singleton through
 * getDatabase.
 */
package com.garvovel.plantphoto.data.room.local_history

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

// 定义数据库的主类
@Database(entities = [LocalHistoryEntity::class], version = 1)
@TypeConverters(LocalHistoryEntityConverters::class)
abstract class LocalHistoryEntityDatabase : RoomDatabase() {
    abstract fun createLocalHistoryEntityDao(): LocalHistoryEntityDao
    /**
     * Caches the generated DAO, so every read of this property returns the same instance.
     */
    val localHistoryEntityDao: LocalHistoryEntityDao by lazy {
        createLocalHistoryEntityDao()
    }
    companion object {
        @Volatile
        private var INSTANCE: LocalHistoryEntityDatabase? = null

        fun getDatabase(context: Context): LocalHistoryEntityDatabase {
            // The volatile INSTANCE is checked outside the lock and again inside it, so callers
            // arriving at the same moment build only one database.
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    LocalHistoryEntityDatabase::class.java,
                    "localHistoryData.db"
                ).build()
                INSTANCE = instance
                instance
            }
        }
    }
}
