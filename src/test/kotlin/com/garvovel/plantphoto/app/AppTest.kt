/*
 * Checks App start-up: the test application is App.instance with both Room databases open, and
 * appInit fills ApiConfig's bean with the resource base URL and the package name.
 */
package com.garvovel.plantphoto.app

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elnorio.baseinfo.base.ApiConfig
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.noPlayStore
import com.garvovel.plantphoto.data.room.DatabaseManager
import com.garvovel.plantphoto.ext.appInit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AppTest {
    @Test
    fun startsWithDatabasesOpen() {
        assertSame(ApplicationProvider.getApplicationContext<App>(), App.instance)
        // Asking for the writable database opens it if it is not open yet.
        assertTrue(DatabaseManager.db.openHelper.writableDatabase.isOpen)
        assertTrue(DatabaseManager.localHistoryDb.openHelper.writableDatabase.isOpen)
    }

    @Test
    fun initAfterConsentPointsTheApiAtTheSettings() {
        // Calls noPlayStore first, so a failing billing connection's unbind reports no disconnect.
        noPlayStore(); App.instance.appInit()
        val config = ApiConfig.getInstance().bnConfigBean
        assertEquals(App.instance.getString(R.string.api_base_url) to App.instance.packageName, config.baseUrl to config.packageName)
    }
}
