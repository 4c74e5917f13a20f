/*
 * Drives the main app through Compose semantics under Robolectric, with native graphics on a fixed
 * 360 x 800 dp xhdpi screen. The StandInServer starts on a test's first app() call. Each test runs
 * inside app(), which launches MainActivity, passes consent and the first-open paywall, and then
 * hands over to the job. Data is often seeded through the app's own ApiHelper calls and read back
 * the same way to check what the screens sent. Finders wait up to ten seconds for text, and icons
 * without text are found by their pixel size.
 */
package com.garvovel.plantphoto

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso.pressBack
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.StandInServer
import com.garvovel.plantphoto.common.AppConstants
import com.elnorio.baseinfo.request.ApiHelper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import android.content.Intent
import android.widget.TextView
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import java.io.File
import androidx.test.core.app.ApplicationProvider
import com.garvovel.google.base.PaidStore
import com.garvovel.google.base.GooglePayUtil
import com.elnorio.baseinfo.base.ApiConfig
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs
import java.time.LocalDate
import java.time.LocalDateTime
import com.garvovel.plantphoto.ext.calculateDaysSinceEpoch
import com.lorvalio.basecommon.utils.CacheUtils

/** Garden, to-do, search, expert and VIP jobs driven from MainActivity against the stand-in backend. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class GardenJobsTest {
    /**
     * An empty rule: ActivityScenario launches the activity in app(), and the rule only finds and
     * acts on its nodes.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Waits up to 10 s for any node with this exact text; on timeout it prints the screen's texts
     * before rethrowing.
     */
    private fun shows(text: String) = try { compose.waitUntil(10000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() } } catch (e: Throwable) { println("DBG " + screenTexts(compose)); throw e }
    private fun shows(id: Int) = shows(string(id))
    /**
     * Checks once, without waiting.
     */
    private fun has(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    /** Back (twice when a permission dialog is up) until the text shows. */
    private fun backTo(text: String) { pressBack(); compose.waitForIdle(); if (!has(text)) pressBack(); shows(text) }
    /**
     * Needs exactly one node that both has the text and is itself clickable, or onNode fails.
     */
    private fun tap(text: String) = compose.onNode(hasText(text) and hasClickAction()).performClick()
    /**
     * Clicks the first node with the text, even when only a parent handles the click.
     */
    private fun tapText(text: String) = compose.onAllNodesWithText(text)[0].performClick()

    /** Taps an icon (a clickable square of the given dp, no text): the last such, or the one placed least by [by]. */
    private fun tapIcon(dp: Int, by: ((Rect) -> Float)? = null) {
        val nodes = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        // Sizes are in pixels, and at xhdpi one dp is 2 px, so tapIcon(24) looks for about 48 x 48
        // px, within 2 px.
        val hits = nodes.indices.filter { nodes[it].size.run { abs(width - dp * 2f) < 2 && abs(height - dp * 2f) < 2 } }
        // Both queries use the same matcher, so indices from the fetched nodes address the same
        // nodes here.
        compose.onAllNodes(hasClickAction())[if (by != null) hits.minBy { by(nodes[it].boundsInRoot) } else hits.last()].performClick()
    }
    /**
     * Smallest for nodes high up and far right: top 10, right 700 gives -690, which beats top 10,
     * right 100 at -90.
     */
    private val topRight = { r: Rect -> r.top - r.right }

    /** A seeded plant opened from the garden tab. */
    private fun openPlant(vararg names: String) {
        // Seeds only the names the server's garden lacks, so a plant is not added twice when
        // openPlant repeats.
        names.forEach { if (myPlants().none { p -> p["title"].asString == it }) plant(it) }
        tap(string(R.string.garden)); shows(names[0]); tapText(names[0])
        // The first name's detail screen is open once the care scheduler label shows.
        shows(R.string.tl_care_scheduler)
    }

    /**
     * The backend's current garden, as JSON objects.
     */
    private fun myPlants() = JsonParser.parseString(api("/plant/indentify/getMyPlant", JsonObject())).asJsonArray.map { it.asJsonObject }

    /**
     * Started by the first app() of a test and reused by a second app() in the same test.
     */
    private lateinit var server: StandInServer
    @After fun stop() = server.stop()

    /** Consent, the first-open paywall closed, then the job on the main feed; or a relaunch from a to-do notification. */
    private fun app(todoId: String? = null, job: (ActivityScenario<MainActivity>) -> Unit) {
        if (!::server.isInitialized) server = startBackend()
        // native graphics set their JNI buffer classes up on first use: on this thread, not on Coil's decoder thread (which can't find them)
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4))
        AppConstants.isFirstOpenToVip = true // as in a fresh process
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).putExtra("todoId", todoId)
        ActivityScenario.launch<MainActivity>(intent).use {
            if (todoId == null) {
                // Privacy is accepted first, and only then is the app pointed at the server.
                compose.onNodeWithText(string(R.string.btn_privacy)).performClick()
                pointAtServer(server)
                // isFirstOpenToVip makes the paywall show; back closes it, and the main feed tile
                // confirms the home screen.
                shows(R.string.dis_vip_describe_1)
                pressBack()
                shows(R.string.dis_home_item_big_1_1)
            }
            // The job runs inside use, so the activity closes when the job returns.
            job(it)
        }
    }

    /** One backend call through the app's own ApiHelper; the reply's result. */
    private fun string(id: Int, vararg a: Any) = ApplicationProvider.getApplicationContext<android.app.Application>().getString(id, *a)
    /**
     * Like shows, but for text contained in a node.
     */
    private fun showsPart(text: String) = try { compose.waitUntil(10000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() } } catch (e: Throwable) { println("DBG " + screenTexts(compose)); throw e }

    /**
     * The reply's result string; null when call yields no reply.
     */
    private fun api(path: String, body: JsonObject) = call { ApiHelper.customHttp(path, body, it) }?.result
    /** A plant in the garden: identified from a photo, then collected under the given name. */
    private fun plant(name: String): String {
        // Identifying from a placeholder image URL named after the plant yields the identifyId the
        // next call needs.
        val id = JsonParser.parseString(api("/botaniq/get/identify/v2", JsonObject().apply {
            add("imageUrls", JsonArray().apply { add("http://127.0.0.1/$name.jpg") }); addProperty("type", "PLANT_IDENTIFICATION")
        })).asJsonObject["identifyId"].asString
        // Collecting the plant under the given name returns the new plantId.
        return JsonParser.parseString(api("/botaniq/add/plant/to/garden", JsonObject().apply {
            addProperty("identifyId", id); addProperty("plantName", name) })).asJsonObject["plantId"].asString
    }

    @Test fun myPlantsEmptyAddThenOpenDetail() = app {
        // A fresh account starts with an empty garden.
        tap(string(R.string.garden)); shows(R.string.dis_plants_empty_1)
        tap(string(R.string.btn_add_plants)); shows(R.string.plant)
        // The plant is added through the backend while the add screen is open, and going back must
        // show it.
        plant("Fern")
        backTo("Fern"); tapText("Fern")
        shows(R.string.tl_care_scheduler); compose.waitForIdle(); assertTrue(has("Fern")) // the header's nickname: the name it was added with
    }

    @Test fun homeTilesOpenMyPlantsNotebookAndCalendar() = app {
        // Watering last done 3 days ago gives the notebook a to-do to show.
        plant("Fern").let { care(it, "WATERING", 3) }
        tap(string(R.string.dis_my_plants)); shows("Fern"); backTo(string(R.string.dis_home_item_big_1_1))
        tap(string(R.string.dis_plant_care_notebook)); shows(R.string.dis_to_do_watered); backTo(string(R.string.dis_home_item_big_1_1))
        tap(string(R.string.dis_calendar)); shows(R.string.tomorrow); backTo(string(R.string.dis_home_item_big_1_1))
    }

    @Test fun plantDetailRenameDeadDelete() = app {
        // Ivy is seeded too, so one plant stays after the delete step.
        openPlant("Fern", "Ivy")
        // The last 24 dp icon opens the rename field, which is then the only editable node.
        tapIcon(24); compose.onNode(hasSetTextAction()).performTextInput("Rosa")
        tap(string(R.string.confirm)); shows("Rosa")
        // The top-right 40 dp icon opens the plant menu; logging the plant's end marks it DEATH on
        // the server.
        tapIcon(40, topRight); tapText(string(R.string.log_plant_s_end)); tapText(string(R.string.yes))
        shows("Rosa"); shows("Ivy")
        assertEquals("DEATH", myPlants().first { it["nickname"].asString == "Rosa" }["status"].asString)
        tapText("Ivy"); shows(R.string.tl_care_scheduler)
        tapIcon(40, topRight); tapText(string(R.string.remove_plants)); tapText(string(R.string.yes))
        // Removing Ivy leaves only Rosa, on screen and on the server.
        compose.waitUntil(5000) { !has("Ivy") && has("Rosa") }
        assertEquals(1, myPlants().size)
    }

    @Test fun careSchedulerReminderOnOffIntroLightMeter() = app {
        openPlant("Fern")
        // The reminder prompt shows on opening the scheduler and is dismissed with okay.
        shows(R.string.turn_on_reminders_for_optimal_plant_care); tap(string(R.string.okay))
        compose.onAllNodes(isToggleable())[0].performClick(); shows(R.string.dis_to_do_repeat)
        // The last 40 dp icon saves the reminder.
        tapIcon(40); shows(R.string.dis_dialog_reminder_set_success)
        compose.waitUntil(5000) { !has(string(R.string.dis_dialog_reminder_set_success)) }
        // The toggle is on after saving; turning it off is confirmed on the server as pushStatus
        // NO before the off state is checked.
        compose.onAllNodes(isToggleable())[0].assertIsOn().performClick()
        compose.waitUntil(5000) { care()["pushStatus"].asString == "NO" }
        compose.onAllNodes(isToggleable())[0].assertIsOff()
        // The light meter entry is scrolled into view and opens a screen that replaces the
        // scheduler.
        compose.onNode(hasText(string(R.string.photometer)) and hasClickAction()).performScrollTo().performClick(); compose.waitUntil(5000) { !has(string(R.string.tl_care_scheduler)) }
    }

    /**
     * The first care entry of the first plant in the garden.
     */
    private fun care() = JsonParser.parseString(api("/plant/indentify/getCareInfo", JsonObject().apply {
        addProperty("plantId", myPlants()[0]["plantId"].asString) })).asJsonArray[0].asJsonObject

    /** A daily reminder of the given care, last done some days ago. */
    private fun care(plantId: String, type: String, daysAgo: Int) = api("/plant/indentify/addCareInfo", JsonObject().apply {
        addProperty("plantId", plantId); addProperty("careType", type); addProperty("remindCount", "1"); addProperty("remindType", "DAY")
        addProperty("remindTime", "09:00"); addProperty("pushStatus", "YES"); addProperty("lastOperateDay", "$daysAgo")
    })

    private fun todos() = JsonParser.parseString(api("/plant/indentify/getTodoList", JsonObject())).asJsonArray.map { it.asJsonObject }

    @Test fun toDoTodayCardsOverdueMarkDone() = app {
        // Watering 3 days ago and spraying 1 day ago are both due, and 2 is the count expected on
        // screen.
        plant("Fern").let { care(it, "WATERING", 3); care(it, "SPRAYING", 1) }
        tap(string(R.string.garden)); tap(string(R.string.tl_to_do_list))
        shows(R.string.dis_to_do_watered); shows(R.string.dis_to_do_sprayed); shows("2")
        // Taps the 40 dp icon placed furthest left.
        tapIcon(40) { it.left }
        tap(string(R.string.confirm)); shows(R.string.dis_dialog_task_complete)
        // Exactly one to-do is done on the server after confirming.
        compose.waitUntil(5000) { todos().count { it["operateStatus"].asString == "YES" } == 1 }
    }

    @Test fun toDoFromNotificationDoneLaterNotToday() {
        var todoId = ""
        app {
            plant("Fern").let { todoId = JsonParser.parseString(care(it, "WATERING", 1)).asJsonObject["todoId"].asString; care(it, "SPRAYING", 1) }
            plant("Ivy").let { care(it, "WATERING", 1); care(it, "REPOTTING", 1) }
        }
        app(todoId) {
            // The notification screen lists Fern and Ivy together under watering.
            showsPart("Fern,Ivy,"); tap(string(R.string.dis_to_do_watered))
            tap(string(R.string.confirm)); shows(R.string.dis_dialog_task_complete)
            compose.waitUntil(5000) { !has(string(R.string.dis_dialog_task_complete)) }
            // Spraying is put off: later, back via return, later again, then ok.
            showsPart(string(R.string.dis_to_do_sprayed) + "?"); tap(string(R.string.dis_to_do_reminder_later))
            tap(string(R.string.dis_return)); tap(string(R.string.dis_to_do_reminder_later))
            tap(string(R.string.ok))
            showsPart(string(R.string.dis_to_do_repotted) + "?")
            // Repotting is answered with not today.
            tap(string(R.string.dis_to_do_no_today, string(R.string.dis_to_do_repotted)))
            compose.waitUntil(5000) { !has(string(R.string.dis_to_do_reminder_later)) }
        }
        val t = todos()
        assertEquals(2, t.count { it["operateStatus"].asString == "YES" })
    }

    @Test fun searchCategoriesTypeAheadHistory() = app {
        tapText(string(R.string.dis_search_hint)); shows(R.string.plant_types); shows("Houseplants")
        val field = compose.onNode(hasSetTextAction())
        (1..11).forEach { field.performTextReplacement("q$it"); field.performImeAction(); Thread.sleep(20) } // a person's searches are not a millisecond apart: history orders by time
        field.performTextReplacement("ros"); field.performImeAction(); shows("Rosemary"); shows("China Rose")
        pressBack(); shows(R.string.recent_searches)
        // Twelve searches in all, q1 to q11 and ros; ros and q3 show but q2 does not, which fits a
        // history of the ten latest (q3 to q11 plus ros).
        shows("ros"); shows("q3"); assertFalse(has("q2"))
        // The 20 dp icon clears the history.
        tapIcon(20); compose.waitUntil(5000) { !has(string(R.string.recent_searches)) }
        // A suggestion row opens the plant page, whose text includes needle-like.
        field.performTextReplacement("rosem"); tapText("Rosemary"); showsPart("needle-like")
        // The premium button opens the paywall; back returns to the page, which is found by its
        // describe label.
        tap(string(R.string.btn_unlock_premium)); shows(R.string.dis_vip_describe_1); backTo(string(R.string.describe))
        // Finds a clickable card by its label, scrolls it into view, then taps it.
        val card = { id: Int -> compose.onNode(hasText(string(id)) and hasClickAction()).performScrollTo().performClick() }
        card(R.string.photometer); shows(R.string.dis_camera_permission_1); backTo(string(R.string.describe))
        card(R.string.btn_expert_item); shows(R.string.title_plant_expert); backTo(string(R.string.describe))
    }

    /** Types a question and taps send until the input takes it (the gate opens once the last answer is typed out). */
    private fun ask(q: String) {
        val field = compose.onNode(hasSetTextAction())
        field.performTextReplacement(q)
        // Retaps the last 24 dp icon until the field is cleared; the 30 s limit allows the
        // previous answer to finish typing out.
        compose.waitUntil(30000) { tapIcon(24); field.fetchSemanticsNode().config[SemanticsProperties.EditableText].text.isEmpty() }
    }

    @Test fun askTheExpertTwiceThenFreeUseGate() = app {
        tap(string(R.string.expert)); shows(R.string.title_plant_expert)
        ask("How do I care for Basil?"); showsPart("Ocimum basilicum")
        ask("And Rosemary?"); showsPart("Salvia rosmarinus")
        // Two questions are answered; the third brings up the pro-join dialog.
        ask("And Lavender?"); shows(R.string.tl_dialog_pro_join)
    }

    @Test fun healthDiaryReportProfileAndNewDiagnosis() = app {
        val id = plant("Fern")
        // A health diagnosis on leaf.jpg for this plant; its summary is what the report page must
        // show.
        val report = JsonParser.parseString(api("/botaniq/get/identify/v2", JsonObject().apply {
            add("imageUrls", JsonArray().apply { add("http://127.0.0.1/leaf.jpg") }); addProperty("type", "HEALTH_DIAGNOSIS"); addProperty("plantId", id)
        })).asJsonObject
        openPlant("Fern"); tap(string(R.string.tl_plant_profile)); showsPart("jade-green leaves")
        // The diary counts one report.
        tap(string(R.string.tl_health_diary)); shows(string(R.string.there_is_diagnostic_report, 1))
        // The first 12 characters of the summary are enough to find it on the page.
        tapText(string(R.string.view_diagnostic_report)); showsPart(report["diagnosisSummary"].asString.take(12))
        backTo(string(R.string.tl_health_diary)); tap(string(R.string.tl_health_diary))
        // The diary's new-diagnosis entry leads to the diagnosis screen.
        compose.onNode(hasText(string(R.string.btn_health_rep_item)) and hasClickAction()).performScrollTo().performClick(); shows(R.string.diagnosis)
    }

    @Test fun vipProductsShownChosenSignInThenPaid() = app {
        // prices as the Play store stand-in has them from the backend's products data
        tap(string(R.string.btn_unlock_premium)); shows("Yearly"); showsPart("$39.99/year"); shows("Weekly"); showsPart("$4.99/week"); assertFalse(has("10 credits"))
        // Without a sign-in, next asks for Google sign-in, and back leaves that prompt.
        tapText("Weekly"); tap(string(R.string.next)); shows(R.string.sign_in_with_google); pressBack()
        // signed in, with the store and the server answering paid (test only)
        call { ApiHelper.accountLogin("ann", "secret", it) }
        // PaidStore answers the purchase as paid, and the server is set to confirm payment.
        GooglePayUtil.getInstance().billingClient = PaidStore(server); server.paymentsReceived = true
        tap(string(R.string.next)); shows(R.string.membership_activation_successful); tap(string(R.string.ok))
        // Activation success shows, and the config now reports a VIP.
        assertTrue(ApiConfig.getInstance().isVip())
        // Mine shows when the membership, bought for 7 days, expires
        backTo(string(R.string.dis_home_item_big_1_1)); tap(string(R.string.garden)); tapIcon(34, topRight); showsPart(string(R.string.dis_mine_vip_2) + LocalDate.now().plusDays(7))
    }

    @Test fun vipBoughtSignedInEndsUnpaid() = app {
        call { ApiHelper.accountLogin("ann", "secret", it) }
        // Signed in, but with no PaidStore set, the weekly purchase ends unpaid.
        tap(string(R.string.btn_unlock_premium)); shows("Weekly"); tapText("Weekly"); tap(string(R.string.next))
        // the app's not-paid message: a toast, its text on its own view
        waitFor("store answer") { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() == string(R.string.gg_error_tip7, 6) }
        // No membership after the failed purchase.
        assertFalse(ApiConfig.getInstance().isVip())
        waitFor("order error reported") { server.errors.any { it.has("finalStatusFlag") } }
        // The error report with finalStatusFlag carries the same orderId the billing side holds.
        assertEquals(GooglePayUtil.getInstance().orderId, server.errors.single { it.has("finalStatusFlag") }["orderId"].asString)
    }

    @Test fun askTheExpertWithAlbumPhoto() = app { scenario ->
        tap(string(R.string.expert)); shows(R.string.title_plant_expert)
        // The 24 dp icon with the smallest left minus bottom, the low one furthest left, opens the
        // attachment menu.
        tapIcon(24) { it.left - it.bottom }; tapText(string(R.string.photo))
        val photo = File(ApplicationProvider.getApplicationContext<android.app.Application>().cacheDir, "leaf.jpg")
        photo.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Answers the picker the screen started with a file Uri to the JPEG just written.
        scenario.onActivity { a -> shadowOf(a).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo))) } }
        // The reply to a question with a photo includes Watering: .
        ask("What is this?"); showsPart("Watering: ")
    }

    @Test fun askTheExpertWithSingleShotPhoto() = app {
        // camera(Color.GREEN) is set before the camera screen opens.
        camera(Color.GREEN)
        tap(string(R.string.expert)); shows(R.string.title_plant_expert)
        tapIcon(24) { it.left - it.bottom }; tapText(string(R.string.camera))
        tapIcon(74); compose.waitForIdle() // the shutter; then the taken photo confirmed (the second 58 x 40 dp button)
        // 58 x 40 dp is 116 x 80 px at xhdpi, and the last node of that size is taken as the
        // confirm button.
        compose.onAllNodes(hasClickAction()).run { get(fetchSemanticsNodes().indexOfLast { it.size.width == 116 && it.size.height == 80 }).performClick() }
        shows(R.string.title_plant_expert); ask("What is this?"); showsPart("Watering: ")
    }

    @Test fun recentTasksByDayOffsetThenAddReminderTwice() = app {
        // Repotting every 3 days, done today: its next date is 3 days on, not tomorrow.
        plant("Fern").let { api("/plant/indentify/addCareInfo", JsonObject().apply {
            addProperty("plantId", it); addProperty("careType", "REPOTTING"); addProperty("remindCount", "3"); addProperty("remindType", "DAY"); addProperty("lastOperateDay", "0") }) }
        tap(string(R.string.garden)); tap(string(R.string.tl_to_do_list)); tap(string(R.string.recent))
        shows(string(R.string.index_days_later, 3)); assertFalse(has(string(R.string.tomorrow)))
        // the second reminder of the day finds the VIP prompt's day recorded
        repeat(2) { tap("+"); shows(R.string.dis_home_item_remind); tapIcon(40); compose.waitUntil(5000) { !has(string(R.string.dis_home_item_remind)) } }
        // After the two adds a tomorrow entry shows, and the newest to-do on the server is
        // WATERING.
        shows(R.string.tomorrow); assertEquals("WATERING", todos().last()["type"].asString)
        // The cache records today's day number since the epoch as the day the VIP prompt last ran.
        assertEquals(calculateDaysSinceEpoch(LocalDateTime.now()).toInt(), CacheUtils.getInstance().getInt("VIP_RECOMMEND_DAY_LAST_OPEN_PUSH_AND_DEAL_NOTIFICATION"))
    }
}
