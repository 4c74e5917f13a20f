package com.garvovel.plantphoto.message

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.blankj.utilcode.util.LogUtils
import com.elnorio.baseinfo.base.ApiConfig
import com.elnorio.baseinfo.request.ApiHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.garvovel.plantphoto.MainActivity
import com.garvovel.plantphoto.R
import com.lorvalio.basecommon.ext.initRequestCallBackNoContext
import com.lorvalio.basecommon.ext.jsonObjectInit
import com.lorvalio.basecommon.utils.CacheUtils

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token is cached before the login check, so it is kept even when it is not sent.
        CacheUtils.getInstance().put("FIREBASE_MESSAGE_TOKEN", token)
        LogUtils.d("onNewToken")
        // A successful registration is only logged, and no failure handling is given here.
        if (ApiConfig.getInstance().isLogin) {
            val jsonObject = jsonObjectInit()
            jsonObject.addProperty("registrationToken", token)
            ApiHelper.customHttp(
                "/plant/indentify/registFirebaseToken",
                jsonObject,
                initRequestCallBackNoContext(Any::class.java) {
                    LogUtils.d("registerFirebaseToken Success")
                },
            )
        }
    }

    /**
     * 收到消息进行通知推送
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        LogUtils.d("onMessageReceived ${remoteMessage.toIntent().extras}\n$remoteMessage")
        val extras: Bundle? = remoteMessage.toIntent().extras
        // A message whose intent has no extras shows no notification.
        extras?.let { sendNotification(it, remoteMessage) }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */
    private fun sendNotification(bundle: Bundle, remoteMessage: RemoteMessage) {
        val todoId = bundle.getString("todoId")
        LogUtils.d("form:${bundle.getString("from")}")
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK is required to start an activity from a service. CLEAR_TASK removes the
        // existing task, so MainActivity starts fresh.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("todoId", todoId)
        LogUtils.d("todoId:$todoId")
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val channelId = "channel_id"
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(remoteMessage.notification?.title)
            .setContentText(remoteMessage.notification?.body)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. Re-creating an existing channel id on each message does
        // not reset its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT,
                ),
            )
        }
        // The fixed id 0 makes each new notification replace the previous one.
        notificationManager.notify(
            0 /* ID of notification */,
            notificationBuilder.build(),
        )
    }
}
