/*
 * Checks the account screens opened through OpenActivityConfig from the kit's host activity:
 * password login, the info screen with logout, and linking Google and Facebook. Each test calls
 * start() first, because start() sets up the backend that later login() calls and screens talk to.
 */
package com.garvovel.google

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elnorio.baseinfo.base.ApiConfig
import com.garvovel.google.base.OpenActivityConfig
import com.garvovel.google.ui.AccountInfoBlackActivity
import com.garvovel.google.ui.AccountInfoWhiteActivity
import com.garvovel.google.ui.AccountLoginActivity
import com.garvovel.plantphoto.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import signin.SignInStandIn

@RunWith(AndroidJUnit4::class)
class AccountTest : GoogleTestKit() {
    @Test
    fun passwordLoginNeedsBothFields() {
        start()
        OpenActivityConfig.toAccountLogin(host)
        val a = launch<AccountLoginActivity>(next())
        val b = a.findViewById<View>(R.id.tv_login)
        a.findViewById<android.widget.EditText>(R.id.edt_username).setText("ann")
        // Login stays disabled while only the username is filled, and turns on once the password
        // is filled too.
        assertFalse(b.isEnabled)
        a.findViewById<android.widget.EditText>(R.id.edt_password).setText("secret")
        assertTrue(b.isEnabled)
        b.performClick()
        // A successful login finishes the screen, and isLogin then reports the stored session.
        waitFor("login") { a.isFinishing }
        assertTrue(ApiConfig.getInstance().isLogin)
    }

    @Test
    fun accountInfoShowsNameAndLogsOut() {
        start(black = true)
        login()
        OpenActivityConfig.toAccountInfo(host, false)
        // start(black = true) makes toAccountInfo pick the black variant of the info screen.
        val intent = next()!!
        assertEquals(AccountInfoBlackActivity::class.java.name, intent.component!!.className)
        val a = launch<AccountInfoBlackActivity>(intent)
        waitFor("nickname") { a.findViewById<android.widget.TextView>(R.id.tv_nickname).text == "ann" }
        a.findViewById<View>(R.id.tv_log_out).performClick()
        // Logout asks first; tapping the dialog's confirm completes it.
        dialogConfirm()
        waitFor("logout") { !ApiConfig.getInstance().isLogin }
    }

    @Test
    fun bindGoogleAndFacebookThenUnbindGoogleKeepsTheLastLogin() {
        start()
        login()
        val a = launch<AccountInfoWhiteActivity>()
        val google = a.findViewById<android.widget.TextView>(R.id.tv_google)
        a.findViewById<View>(R.id.ll_google).performClick()
        // Supplies the screen with the Google sign-in result for this address.
        SignInStandIn.google(a, "ann@gmail.com")
        waitFor("google bound") { google.text == "ann@gmail.com" }
        assertEquals(a.getString(R.string.add_google_success), toastContent())
        a.findViewById<View>(R.id.ll_facebook).performClick()
        SignInStandIn.facebook(a, "1001")
        waitFor("facebook bound") { a.findViewById<android.widget.TextView>(R.id.tv_facebook).text == "1001" }
        a.findViewById<View>(R.id.ll_google).performClick()
        // Tapping a bound Google row asks to remove it rather than starting a new sign-in.
        assertEquals(a.getString(R.string.remove_google), dialogText())
        dialogConfirm()
        waitFor("google unbound") { google.text == a.getString(R.string.bind) }
        assertEquals(a.getString(R.string.unbing_success), toastContent())
        a.findViewById<View>(R.id.ll_facebook).performClick()
        // With Google unbound, Facebook is the only linked sign-in left, and tapping it shows
        // Account_tips1 instead of a removal prompt.
        assertEquals(a.getString(R.string.Account_tips1), dialogText())
    }
}
