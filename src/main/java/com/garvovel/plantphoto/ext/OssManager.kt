/*
 * Keeps one OSS client for the process and rebuilds it only when a new config is needed. getClient
 * locks on the object, so concurrent callers cannot build two clients.
 */
package com.garvovel.plantphoto.ext

import android.content.Context
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider

object OssManager {
    private var ossClient: OSS? = null
    private var currentConfig: AliConfigBean? = null  // 保存当前使用的配置

    fun getClient(context: Context, config: AliConfigBean): OSS {
        synchronized(this) {
            // A config that changes only the secret or securityToken, with the same key ID and
            // endpoint, reuses the existing client and its first credentials.
            if (ossClient == null || configChanged(config)) {
                val credentialProvider = OSSStsTokenCredentialProvider(
                    config.stsAccessKeyId,
                    config.stsAccessKeySecret,
                    config.securityToken
                )
                // The application context is passed so the client does not hold an Activity.
                ossClient = OSSClient(context.applicationContext, config.endpoint, credentialProvider)
                currentConfig = config  // 更新保存的配置
            }
            return ossClient!!
        }
    }

    // 判断配置是否发生变化
    private fun configChanged(newConfig: AliConfigBean): Boolean {
        return currentConfig == null || currentConfig?.stsAccessKeyId != newConfig.stsAccessKeyId
                || currentConfig?.endpoint != newConfig.endpoint
    }

}
