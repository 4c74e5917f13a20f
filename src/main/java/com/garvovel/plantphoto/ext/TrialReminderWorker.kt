/*
 * Runs on WorkManager's background thread once the scheduled delay has passed, posting the
 * notification and then reporting success.
 */
package com.garvovel.plantphoto.ext

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class TrialReminderWorker(
    private val context: Context,
    params: WorkerParameters
) : Worker(context, params) {
    override fun doWork(): Result {
        showLocalNotification(context)
        return Result.success()
    }
}
