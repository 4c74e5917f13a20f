/*
 * Application entry point. On every launch it stores itself as the global instance, starts MMKV
 * and hands itself to the database manager, and it runs the wider app init only after the privacy
 * terms were agreed.
 */
package com.garvovel.plantphoto.app

import android.app.Application
import com.garvovel.plantphoto.data.room.DatabaseManager
import com.garvovel.plantphoto.ext.appInit
import com.lorvalio.basecommon.utils.CacheUtils
import com.tencent.mmkv.MMKV
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class App : Hilt_App() {

    /**
     * True when the first configured locale's language is Chinese; it is read again on each
     * access.
     */
    val isChinese: Boolean
        get() = resources.configuration.locales[0].language == "zh"

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
        DatabaseManager.saveApplication(this)
        // The SDKs and the API config start only once the privacy terms were agreed.
        if (CacheUtils.getInstance().getBoolean("IS_PRIVACY_AGREE")) appInit()
    }

    companion object {
        /**
         * Set at the start of onCreate; reading it earlier throws.
         */
        lateinit var instance: App
            private set

        /**
         * Renamed on the JVM so it does not clash with the getter generated for instance.
         */
        @JvmName("instanceOf")
        fun getInstance(): App = instance
    }
}
