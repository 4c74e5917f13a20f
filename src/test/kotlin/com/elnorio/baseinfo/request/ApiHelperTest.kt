/*
 * Runs ApiHelper under Robolectric against the shared ApiConfig singleton. One test decrypts the
 * request header the helper builds. The other serves the helper's plain scan call from a loopback
 * HttpServer that refuses the first attempt. Both depend on the context and keys set when the test
 * instance is created.
 */
package com.elnorio.baseinfo.request

import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elnorio.baseinfo.base.ApiConfig
import com.elnorio.baseinfo.bean.XResult
import com.elnorio.baseinfo.interfaces.RequestCallback
import com.elnorio.baseinfo.utils.AESUtil
import com.garvovel.plantphoto.waitFor
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ApiHelperTest {
    /**
     * ApiConfig is a process-wide singleton, so these values are reapplied for every test
     * instance; the header key here must equal the one passed to AESUtil.decrypt below.
     */
    private val config = ApiConfig.getInstance().apply {
        context = ApplicationProvider.getApplicationContext()
        bnConfigBean.headerKey = "head-key-0000000"
        bnConfigBean.bodyKey = "body-key-0000000"
    }

    @Test
    fun headerVaCarriesLocaleAndDeviceId() {
        // ANDROID_ID is written into the Robolectric settings store, so the header built next
        // reports device-7.
        Settings.Secure.putString(config.context.contentResolver, Settings.Secure.ANDROID_ID, "device-7")
        // The va header is AES text under the header key and decrypts to JSON; en and US come from
        // Robolectric's default locale, not from anything this test sets.
        val va = JsonParser.parseString(AESUtil.decrypt(ApiHelper.getHeaderMap()["va"], "head-key-0000000")).asJsonObject
        assertEquals("en", va["lang"].asString)
        assertEquals("US", va["region"].asString)
        assertEquals("device-7", va["androidId"].asString)
    }

    @Test
    fun plainCallRetriesWithNewAccountIdAfterReset() {
        val scans = mutableListOf<JsonObject>()
        // Port 0 lets the system pick a free port; the base URL set below reads the chosen port
        // back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val body = ex.requestBody.readBytes().decodeToString()
            val reply = when (ex.requestURI.path) {
                "/scan" -> if (scans.add(JsonParser.parseString(body).asJsonObject) && scans.size == 1) """{"code":"1001"}""" else """{"code":"200","result":"done"}"""
                "/account/getNewAccountId" -> """{"code":"200","result":"acc-2"}"""
                else -> """{"code":"200","result":{}}"""
            }.toByteArray()
            ex.sendResponseHeaders(200, reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        server.start()
        config.bnConfigBean.baseUrl = "http://127.0.0.1:${server.address.port}/"
        config.accountInfo.token = "token-1"
        config.accountInfo.accountId = "acc-1"
        var answer: String? = null
        ApiHelper.customHttpNoEncryptionToScan("scan", JsonObject(), object : RequestCallback {
            override fun success(result: XResult) { answer = result.result }
            override fun onError(message: String?, code: String?) { answer = "error $code" }
        })
        // Polls until either callback has set answer, and only then stops the server.
        waitFor("answer") { answer != null }
        server.stop(0)
        assertEquals("done", answer)
        // Expected sequence: the first attempt goes with acc-1, then getNewAccountId returns acc-2
        // and the scan is resent with it.
        assertEquals(listOf("acc-1", "acc-2"), scans.map { it["accountId"].asString })
    }
}
