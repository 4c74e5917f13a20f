package com.garvovel.google

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elnorio.baseinfo.base.ApiConfig
import com.elnorio.baseinfo.request.ApiHelper
import com.garvovel.google.base.OpenActivityConfig
import com.garvovel.google.ui.AccountInfoBlackActivity
import com.garvovel.google.ui.AccountInfoWhiteActivity
import com.garvovel.google.ui.AccountLoginActivity
import com.garvovel.plantphoto.call
import com.garvovel.plantphoto.waitFor
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class AccountTest : GoogleTestKit() {
    @Test
    fun passwordLoginNeedsBothFields() {
        start()
        OpenActivityConfig.toAccountLogin(host)
        val a = launch<AccountLoginActivity>(next())
        val b = a.findViewById<View>(R.id.tv_login)
        a.findViewById<android.widget.EditText>(R.id.edt_username).setText("ann")
        assertFalse(b.isEnabled)
        a.findViewById<android.widget.EditText>(R.id.edt_password).setText("secret")
        assertTrue(b.isEnabled)
        b.performClick()
        waitFor("login") { a.isFinishing }
        assertTrue(ApiConfig.getInstance().isLogin)
    }

    @Test
    fun accountInfoShowsNameAndLogsOut() {
        start(black = true)
        login()
        OpenActivityConfig.toAccountInfo(host, false)
        val intent = next()!!
        assertEquals(AccountInfoBlackActivity::class.java.name, intent.component!!.className)
        val a = launch<AccountInfoBlackActivity>(intent)
        waitFor("nickname") { a.findViewById<android.widget.TextView>(R.id.tv_nickname).text == "ann" }
        a.findViewById<View>(R.id.tv_log_out).performClick()
        dialogConfirm()
        waitFor("logout") { !ApiConfig.getInstance().isLogin }
    }

    @Test
    fun bindHandsOffAndUnbindKeepsTheLastLogin() {
        start()
        login()
        val a = launch<AccountInfoWhiteActivity>()
        a.findViewById<View>(R.id.ll_google).performClick()
        assertEquals(100, shadowOf(a).nextStartedActivityForResult.requestCode)
        a.findViewById<View>(R.id.ll_facebook).performClick()
        assertTrue(shadowOf(a).nextStartedActivityForResult.intent.component!!.className.startsWith("com.facebook."))
        for ((type, key) in listOf("GOOGLE" to "googleUserToken", "FACEBOOK" to "facebookUserId"))
            call { ApiHelper.customHttp("/account/bind/index", JsonObject().apply { addProperty("bindType", type); addProperty(key, "ann-$type") }, it) }
        call { ApiHelper.getUserInfo(it) }
        a.findViewById<View>(R.id.ll_google).performClick()
        assertEquals(a.getString(R.string.remove_google), dialogText())
        dialogConfirm()
        waitFor("google unbound") { ApiConfig.getInstance().accountInfo.googleUserEmail.isNullOrEmpty() }
        assertEquals(a.getString(R.string.unbing_success), toastContent())
        a.findViewById<View>(R.id.ll_facebook).performClick()
        assertEquals(a.getString(R.string.Account_tips1), dialogText())
    }
}
