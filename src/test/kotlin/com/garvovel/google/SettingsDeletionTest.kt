/*
 * Checks the settings rows and the account-deletion flow: the security check, the tip, the
 * cancellation form with its terms page, the resulting info screen and withdrawing, and the extra
 * prompt when a Google sign-in is linked. Rows are tapped by their position beside the rl_title
 * header. Dialogs are polled because they appear only after server answers.
 */
package com.garvovel.google

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garvovel.google.base.OpenActivityConfig
import com.garvovel.google.ui.AccountDeletionTipActivity
import com.garvovel.google.ui.AccountInfoWhiteActivity
import com.garvovel.google.ui.AccountSecurityActivity
import com.garvovel.google.ui.BnCancelInfoWhiteActivity
import com.garvovel.google.ui.BnCancelWhiteActivity
import com.garvovel.google.ui.SettingActivity
import com.garvovel.google.ui.WebActivity
import com.garvovel.plantphoto.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import signin.SignInStandIn

@RunWith(AndroidJUnit4::class)
class SettingsDeletionTest : GoogleTestKit() {
    /**
     * Row i is child i of the parent that also holds rl_title.
     */
    private fun row(a: SettingActivity, i: Int) = ((a.findViewById<View>(R.id.rl_title).parent as ViewGroup).getChildAt(i)).performClick()

    @Test
    fun settingsRowsAndRestoreFindsNothing() {
        start()
        // The terms URL passed here is the page the cancellation form's terms link loads later.
        OpenActivityConfig.toSetting(host, server.url() + "img/terms")
        val a = launch<SettingActivity>(next())
        row(a, 1)
        // Row 1 opens the system's app details page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(a)!!.action)
        row(a, 2)
        assertEquals(AccountSecurityActivity::class.java.name, next(a)!!.component!!.className)
        row(a, 3)
        // dialogText() throws while no dialog is up; runCatching turns that into null, so the wait
        // keeps polling until the no-order dialog shows.
        waitFor("restore answer") { runCatching { dialogText() }.getOrNull() == a.getString(R.string.No_Restore_Order) }
    }

    @Test
    fun deletionCheckTipCommitInfoAndWithdraw() {
        start()
        login()
        OpenActivityConfig.toSetting(host, server.url() + "img/terms")
        val security = launch<AccountSecurityActivity>()
        (security.findViewById<View>(R.id.rl_title).parent as ViewGroup).getChildAt(1).performClick()
        // Tapping child 1 runs the check; when it passes, this screen finishes and the tip starts.
        waitFor("check") { security.isFinishing }
        val tip = launch<AccountDeletionTipActivity>(next(security))
        // Taps the view placed right after security_4 in its parent.
        tip.findViewById<View>(R.id.security_4).let { (it.parent as ViewGroup).getChildAt((it.parent as ViewGroup).indexOfChild(it) + 1).performClick() }
        val cancel = launch<BnCancelWhiteActivity>(next(tip))
        // Polled until the third check reads Approved.
        waitFor("checks") { cancel.findViewById<TextView>(R.id.tv_status_3).text == cancel.getString(R.string.Approved) }
        cancel.findViewById<View>(R.id.tv_agreeContent_url).performClick()
        val web = launch<WebActivity>(next(cancel))
        assertEquals(server.url() + "img/terms", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // Ticks the agreement and then submits; the form closes once the deletion is committed.
        cancel.findViewById<View>(R.id.tv_agreeContent).performClick()
        cancel.findViewById<View>(R.id.tv_submit).performClick()
        waitFor("commit") { cancel.isFinishing }
        val info = launch<BnCancelInfoWhiteActivity>(next(cancel))
        // tip4 grows past its bare template once the deletion data is filled in.
        waitFor("info") { info.findViewById<TextView>(R.id.tip4).text.length > info.getString(R.string.cancel_info_tip4).length }
        info.findViewById<View>(R.id.tv_undelete).performClick()
        waitFor("withdraw") { runCatching { dialogText() }.getOrNull() == info.getString(R.string.cancel_info_tip8) }
        // Withdrawing answers with the cancel_info_tip8 dialog and leaves the info screen open.
        assertTrue(!info.isFinishing)
    }

    @Test
    fun deletionOfALinkedAccountGoesOnOnceItsTipIsConfirmed() {
        start()
        login()
        val account = launch<AccountInfoWhiteActivity>()
        account.findViewById<View>(R.id.ll_google).performClick()
        SignInStandIn.google(account, "ann@gmail.com")
        waitFor("google bound") { account.findViewById<TextView>(R.id.tv_google).text == "ann@gmail.com" }
        val cancel = launch<BnCancelWhiteActivity>()
        // With Google bound, the cancellation form first shows third_party_tips, which must be
        // confirmed before the agreement and submit.
        waitFor("third-party tip") { runCatching { dialogText() }.getOrNull() == cancel.getString(R.string.third_party_tips) }
        dialogConfirm()
        cancel.findViewById<View>(R.id.tv_agreeContent).performClick()
        cancel.findViewById<View>(R.id.tv_submit).performClick()
        waitFor("commit") { cancel.isFinishing }
    }
}
