/*
 * Tests the white and black feedback screens opened through OpenActivityConfig: loading the
 * question list, refusing short content, submitting, and opening a question's detail and the full
 * category list. Screens started by a feedback screen are read with next(a) rather than from the
 * host.
 */
package com.garvovel.google

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.garvovel.google.base.OpenActivityConfig
import com.garvovel.google.ui.FeedBackBlackActivity
import com.garvovel.google.ui.FeedBackDetailBlackActivity
import com.garvovel.google.ui.FeedBackQuestionActivity
import com.garvovel.google.ui.FeedBackWhiteActivity
import com.garvovel.plantphoto.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class FeedbackTest : GoogleTestKit() {
    /**
     * Fills both fields before each tap, so only the content length decides whether the form is
     * refused.
     */
    private fun submit(a: android.app.Activity, content: String) {
        a.findViewById<EditText>(R.id.et_content).setText(content)
        a.findViewById<EditText>(R.id.et_email).setText("ann@example.org")
        a.findViewById<View>(R.id.tv_submit).performClick()
    }

    @Test
    fun whiteFeedbackRefusesShortContentThenSubmits() {
        start()
        OpenActivityConfig.toFeedBack(host, "Feedback")
        val a = launch<FeedBackWhiteActivity>(next())
        assertEquals("Feedback", a.findViewById<TextView>(R.id.tv_title).text)
        // The wait ends once the adapter holds four questions from the server.
        waitFor("questions") { a.findViewById<RecyclerView>(R.id.rv_question).adapter?.itemCount == 4 }
        submit(a, "bad")
        // bad, with 3 characters, is refused with feedback_tip1, and the screen stays open.
        assertEquals(a.getString(R.string.feedback_tip1), ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
        submit(a, "The light meter works well")
        // A message long enough is sent; the screen closes and feedback_tip3 shows.
        waitFor("sent") { a.isFinishing }
        assertEquals(a.getString(R.string.feedback_tip3), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun blackFeedbackQuestionListAndDetail() {
        start(black = true)
        OpenActivityConfig.toFeedBack(host, "Feedback")
        val a = launch<FeedBackBlackActivity>(next())
        val rv = a.findViewById<RecyclerView>(R.id.rv_question)
        // The first row exists only after the questions load and the list lays it out.
        waitFor("questions") { rv.findViewHolderForAdapterPosition(0) != null }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = launch<FeedBackDetailBlackActivity>(next(a))
        assertEquals("How do I delete my account?", detail.findViewById<TextView>(R.id.tv_question).text)
        assertEquals("Open Settings, Account security, Delete account, and confirm the request.", detail.findViewById<TextView>(R.id.tv_answer).text)
        a.findViewById<View>(R.id.tv_more).performClick()
        val all = launch<FeedBackQuestionActivity>(next(a))
        // The full list screen shows two categories.
        waitFor("categories") { all.findViewById<RecyclerView>(R.id.recyclerview).adapter?.itemCount == 2 }
        // The black screen still refuses 2-character content after the sub-screens were opened
        // from it.
        submit(a, "ok")
        assertEquals(a.getString(R.string.feedback_tip1), ShadowToast.getTextOfLatestToast())
    }
}
