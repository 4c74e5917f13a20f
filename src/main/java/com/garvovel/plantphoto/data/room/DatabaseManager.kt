/*
 * Holds the app's two Room databases as process-wide singletons, each opened lazily the first time
 * its property is read. saveApplication must run before db or localHistoryDb is read, because both
 * builders take their context from the stored Application; reading either first throws, since the
 * lateinit field is still unset. Both builders attach the same callback and register no
 * migrations.
 */
package com.garvovel.plantphoto.data.room

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.blankj.utilcode.util.LogUtils
import com.garvovel.plantphoto.data.room.local_history.LocalHistoryEntityDatabase
import com.garvovel.plantphoto.data.room.search_history.SearchHistoryDatabase

object DatabaseManager {

    const val PHOTO_DB_NAME = "photoData.db"
    const val LOCAL_HISTORY_DB_NAME = "localHistoryData.db"

    /**
     * Set only through saveApplication; Room is only ever handed its applicationContext.
     */
    private lateinit var application: Application

    /**
     * Built once on first read and shared by every later read; the default lazy lock stops two
     * threads that read it at the same moment from building two instances.
     */
    val db: SearchHistoryDatabase by lazy {
        Room.databaseBuilder(
            application.applicationContext,
            SearchHistoryDatabase::class.java,
            PHOTO_DB_NAME
        )
            .addCallback(CreatedCallBack)
            .build()
    }

    val localHistoryDb: LocalHistoryEntityDatabase by lazy {
        Room.databaseBuilder(
            application.applicationContext,
            LocalHistoryEntityDatabase::class.java,
            LOCAL_HISTORY_DB_NAME
        )
            .addCallback(CreatedCallBack)
            .build()
    }

    fun saveApplication(application: Application) {
        this.application = application
    }

    private object Migration1 : Migration(0, 1) {
        override fun migrate(dataBase: SupportSQLiteDatabase) {
            val cursor = dataBase.query("PRAGMA table_info(Photo)")
            val nameIndex = cursor.getColumnIndex("name")
            var columnExists = false
            while (cursor.moveToNext()) {
                val columnName = cursor.getString(nameIndex)
                if (columnName == "dataId") {
                    columnExists = true
                    break
                }
            }

            cursor.close()

            if (!columnExists) {
                LogUtils.i("PhotoDatabase", "Migration4->5 migrate")
                dataBase.execSQL("ALTER TABLE Photo ADD COLUMN " +
                        "dataId TEXT NOT NULL DEFAULT ''")
            } else {
                LogUtils.i("PhotoDatabase", "cacheDiskKey column already exists, no migration needed")
            }
        }
    }

    /**
     * Attached to both builders; its onCreate runs when Room first creates a database file and
     * adds nothing to the schema Room builds.
     */
    private object CreatedCallBack : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {}
    }
}
