/*
 * Resolves a device identifier once and caches it: a cached value is returned at once; otherwise,
 * when Play services are available, the advertising id is read on a worker thread, with the
 * caller's temporary id as fallback.
 */
package com.garvovel.plantphoto.util.uuid

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.lorvalio.basecommon.utils.CacheUtils

object UUidUtils {
    const val UUID_STR = "UUID_STR"
    fun getUuid(context: Context?, tempUUid: String, uUidInterfaces: UUidInterfaces) {
        val str_uuid = CacheUtils.getInstance().getString(UUID_STR)
        // context is only dereferenced here, so it must be non-null whenever nothing is cached
        // yet.
        if (TextUtils.isEmpty(str_uuid)) {
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            val isGoogleService =
                googleApiAvailability.isGooglePlayServicesAvailable(context!!) == ConnectionResult.SUCCESS
            if (isGoogleService) {
                // getAdvertisingIdInfo blocks, so it runs off the caller's thread; the callback
                // then fires on this worker thread.
                object : Thread() {
                    override fun run() {
                        try {
                            val advertisingIdInfo =
                                AdvertisingIdClient.getAdvertisingIdInfo(context)
                            val uuidStr = advertisingIdInfo.id!!
                            // Dashes are stripped only for the zero check; the stored and returned
                            // value keeps its original form.
                            val subUUID = uuidStr.replace("-", "")
                            // An all-zero id means no usable advertising id; fall back to the temporary one
                            for (i in subUUID.indices) {
                                if (subUUID[i] != '0') {
                                    Log.d("asd",uuidStr)
                                    CacheUtils.getInstance().put(UUID_STR, uuidStr)
                                    uUidInterfaces.uuidStr(uuidStr)
                                    return
                                }
                            }
                            CacheUtils.getInstance().put(UUID_STR, tempUUid)
                            uUidInterfaces.uuidStr(tempUUid)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("asd","run: " + e.localizedMessage)
                            // Any failure, including a null id, still caches the temporary id, so
                            // later calls skip the lookup.
                            CacheUtils.getInstance().put(UUID_STR, tempUUid)
                            uUidInterfaces.uuidStr(tempUUid)
                        }
                    }
                }.start()
            } else {
                // Here the temporary id is not cached, so each call repeats the Play services
                // check.
                uUidInterfaces.uuidStr(tempUUid)
            }
        } else {
            uUidInterfaces.uuidStr(str_uuid)
        }
    }


    interface UUidInterfaces {
        fun uuidStr(uuid: String?)
    }
}
