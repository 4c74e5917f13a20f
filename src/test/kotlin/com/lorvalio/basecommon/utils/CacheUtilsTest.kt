/*
 * Round-trips a data class, a Parcelable Point, a boolean and a long through CacheUtils, backed by
 * MMKV, and expects null for a key never written.
 */
package com.lorvalio.basecommon.utils

import android.app.Application
import android.graphics.Point
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class CacheUtilsTest {
    data class Entry(val name: String, val count: Int)

    @Test
    fun valuesObjectsAndParcelablesRoundTrip() {
        /**
         * MMKV is initialized before CacheUtils.getInstance is used.
         */
        MMKV.initialize(ApplicationProvider.getApplicationContext())
        val cache = CacheUtils.getInstance()
        /**
         * The Any? cast picks the put overload that takes Any?, for the Point as well.
         */
        cache.put("entry", Entry("fern", 3) as Any?)
        cache.put("point", Point(4, 5) as Any?)
        cache.put("agreed", true)
        cache.put("time", 42L)
        assertEquals(Entry("fern", 3), cache.getObject("entry", Entry::class.java))
        assertEquals(Point(4, 5), cache.getObject("point", Point::class.java))
        assertTrue(cache.getBoolean("agreed"))
        assertEquals(42L, cache.getLong("time", 0L))
        assertNull(cache.getObject("missing", Entry::class.java))
    }
}
