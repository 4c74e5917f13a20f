/*
 * Schedules the trial reminder with a 3-day argument and checks its delay. The test driver then
 * releases it, and the synchronous executor runs the worker at once; it must post one notification
 * on channel_id and create that channel.
 */
package com.garvovel.plantphoto.ext

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
class TimeWorkerExtTest {
    @Test
    fun reminderWaitsForTheTrialAndNotifies() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        scheduleTrialReminder(context, "3")
        // single fails unless exactly one work carries the worker's class name as its tag.
        val info = WorkManager.getInstance(context).getWorkInfosByTag(TrialReminderWorker::class.java.name).get().single()
        // 98% of 3 days: 259,200,000 ms x 98 / 100 = 254,016,000 ms.
        assertEquals(TimeUnit.DAYS.toMillis(3) * 98 / 100, info.initialDelayMillis)
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(info.id)
        val manager = context.getSystemService(NotificationManager::class.java)
        assertEquals(listOf("channel_id"), shadowOf(manager).allNotifications.map { it.channelId })
        assertEquals("channel_id", manager.getNotificationChannel("channel_id").id)
    }
}
