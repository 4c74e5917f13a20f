/*
 * Fills the shared ApiConfig bean from string resources, the device locale and the package info,
 * asks UUidUtils for a device id, then starts the Google sign-in config, Google Pay and AppsFlyer
 * in that order.
 */
package com.garvovel.plantphoto.ext

import com.appsflyer.AppsFlyerLib
import com.elnorio.baseinfo.base.ApiConfig
import com.garvovel.google.base.GoogleConfig
import com.garvovel.google.base.GooglePayUtil
import com.garvovel.google.bean.GoogleConfigBean
import com.garvovel.plantphoto.R
import com.garvovel.plantphoto.app.App
import com.garvovel.plantphoto.util.uuid.UUidUtils
import java.util.Locale
import java.util.UUID

/**
 * Starts the API config and the SDKs; runs once the privacy terms are agreed.
 */
fun App.appInit() {
    ApiConfig.getInstance().context = this
    ApiConfig.getInstance().bnConfigBean.apply {
        baseUrl = getString(R.string.api_base_url)
        bodyKey = getString(R.string.api_body_key)
        headerKey = getString(R.string.api_header_key)
        ossEndpoint = getString(R.string.api_oss_endpoint)
        ipLookupUrl = getString(R.string.api_ip_lookup_url)
        language = Locale.getDefault().language
        appName = getString(R.string.app_name)
        showAppName = appName
        // Qualified with this@appInit because inside apply a bare packageName would name the
        // bean's own field.
        packageName = this@appInit.packageName
        versionName = packageManager.getPackageInfo(this@appInit.packageName, 0).versionName
    }
    UUidUtils.getUuid(this, UUID.randomUUID().toString(), object : UUidUtils.UUidInterfaces {
        override fun uuidStr(uuid: String?) {
            // A null id is stored as an empty string.
            ApiConfig.getInstance().bnConfigBean.uuid = uuid ?: ""
        }
    })
    // Here packageName is the App's own, as this call sits outside the apply block.
    GoogleConfig.getInstance().init(this, GoogleConfigBean(false, packageName, getString(R.string.google_server_client_id)))
    GooglePayUtil.getInstance().init()
    AppsFlyerLib.getInstance().init(getString(R.string.appsflyer_dev_key), null, this).start(this)
}
