package com.garvovel.plantphoto.app

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garvovel.plantphoto.data.room.DatabaseManager
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AppTest {
    @Test
    fun startsWithDatabasesOpen() {
        assertSame(ApplicationProvider.getApplicationContext<App>(), App.instance)
        assertTrue(DatabaseManager.db.openHelper.writableDatabase.isOpen)
        assertTrue(DatabaseManager.localHistoryDb.openHelper.writableDatabase.isOpen)
    }
}
