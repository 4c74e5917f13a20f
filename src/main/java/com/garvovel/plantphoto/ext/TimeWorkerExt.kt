/*
 * Schedules a one-time background job that posts a local notification near the end of a trial
 * period. scheduleTrialReminder enqueues TrialReminderWorker with a delay, and the worker calls
 * showLocalNotification when WorkManager runs it.
 */
package com.garvovel.plantphoto.ext

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.blankj.utilcode.util.ImageUtils
import com.garvovel.plantphoto.R
import java.util.concurrent.TimeUnit

/**
 * freeDays must parse as a whole number; otherwise toLong throws NumberFormatException before
 * anything is enqueued.
 */
fun scheduleTrialReminder(context: Context, freeDays: String) {
    // Delay is 98% of the trial days, in seconds, truncated: "3" gives 254,016 s.
    val workRequest = OneTimeWorkRequest.Builder(TrialReminderWorker::class.java)
        .setInitialDelay(
            (TimeUnit.DAYS.toSeconds(freeDays.toLong()) * 0.98).toLong(), TimeUnit.SECONDS
        )
        .build()

    WorkManager.getInstance(context).enqueue(workRequest)
}

internal fun showLocalNotification(context: Context) {
    val CHANNEL_ID = "channel_id"
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Notification channels exist only from API 26, and creating one again with the same ID is
    // allowed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = NotificationChannel(
            CHANNEL_ID,
            "Channel human readable title",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationManager.createNotificationChannel(channel)
    }

    val notification = NotificationCompat.Builder(context, CHANNEL_ID)
        .setContentTitle(context.getString(R.string.tl_notification_pro))
        .setContentText(context.getString(R.string.dis_notification_pro))
        .setSmallIcon(R.mipmap.ic_logo)
        .setLargeIcon(ImageUtils.getBitmap(R.mipmap.ic_logo))
        .setAutoCancel(true)
        .build()

    // Because the ID is fixed at 1001, a later reminder replaces one that is still shown instead
    // of stacking.
    NotificationManagerCompat.from(context).notify(1001, notification)
}
