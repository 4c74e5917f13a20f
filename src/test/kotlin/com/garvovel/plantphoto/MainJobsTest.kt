package com.garvovel.plantphoto

import android.app.Activity
import android.graphics.Canvas
import android.content.pm.PackageManager
import android.provider.Settings
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.os.ParcelFileDescriptor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pinch
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso.pressBack
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.StandInServer
import com.elnorio.baseinfo.base.ApiConfig
import com.garvovel.plantphoto.common.AppConstants
import com.lorvalio.basecommon.utils.CacheUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import com.garvovel.plantphoto.route.Screen
import com.garvovel.plantphoto.ui.bottom_sheet.diagnosis_report.getCityFromLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import signin.SignInStandIn
import java.io.File
import kotlin.math.abs

/** The jobs of the main feed, home, camera, identification, diagnosis, history and mine, run from MainActivity. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class MainJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var server: StandInServer

    private fun has(t: String, part: Boolean = false) = compose.onAllNodesWithText(t, substring = part).fetchSemanticsNodes().isNotEmpty()
    private fun shows(t: String, part: Boolean = false) = try { compose.waitUntil(8000) { has(t, part) } } catch (e: Throwable) { println("== " + screenTexts(compose)); throw e }
    private fun shows(id: Int) = shows(string(id))
    private fun leaves(id: Int) = compose.waitUntil(8000) { !has(string(id)) }
    private fun click(t: String) {
        if (!has(t)) compose.onAllNodes(hasScrollToNodeAction()).onLast().performScrollToNode(hasText(t))
        compose.onAllNodes(hasText(t) and hasClickAction()).onFirst().also { runCatching { it.performScrollTo() } }.performClick()
    }
    private fun click(id: Int) = click(string(id))
    private fun backTo(id: Int) { repeat(3) { compose.waitForIdle(); if (!has(string(id))) pressBack() }; shows(id) }

    /** Clicks the [i]-th (from the end if negative) clickable node (tree order) that is [px] pixels wide: the app's icons carry no text. */
    private fun clickSized(px: Int, i: Int = 0) {
        compose.waitForIdle()
        val all = compose.onAllNodes(hasClickAction())
        val sized = all.fetchSemanticsNodes().withIndex().filter { it.value.size.width == px }
        all[sized[(i + sized.size) % sized.size].index].also { runCatching { it.performScrollTo() } }.performClick()
    }

    /** The camera screen's album button (51dp; 54dp once it shows the last photo), then the system picker's answer: a photo of a leaf (or of [color]). */
    private fun pickPhoto(scenario: ActivityScenario<MainActivity>, px: Int = 102, color: Int = Color.GREEN) {
        clickSized(px)
        val photo = File.createTempFile("leaf", ".jpg").apply { outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        val uri = Uri.parse("content://test.photos" + photo.path)
        scenario.onActivity { a -> shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri)) }
    }

    /** The user denies the permission the app asked for last; [settingsOpened]: the app then opened its system settings page, and the user came back. */
    private fun deny(s: ActivityScenario<MainActivity>) = s.onActivity { a ->
        shadowOf(a).lastRequestedPermission.run { a.onRequestPermissionsResult(requestCode, requestedPermissions, IntArray(requestedPermissions.size) { PackageManager.PERMISSION_DENIED }) }
    }
    /** The user answers the system's permission dialog the app opened last: [granted] or denied, as the dialog's result returns. */
    private fun answer(s: ActivityScenario<MainActivity>, granted: Boolean) = s.onActivity { a ->
        val dialog = shadowOf(a).nextStartedActivityForResult.intent
        val names = dialog.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        if (granted) shadowOf(a.application).grantPermissions(*names)
        val results = IntArray(names.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        shadowOf(a).receiveResult(dialog, Activity.RESULT_OK, Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results))
    }
    private fun settingsOpened(s: ActivityScenario<MainActivity>) = s.onActivity { a ->
        shadowOf(a).run { nextStartedActivityForResult.intent.let { assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, it.action); receiveResult(it, Activity.RESULT_OK, null) } }
    }

    private fun started(scenario: ActivityScenario<MainActivity>): String { var name = ""; scenario.onActivity { name = shadowOf(it).nextStartedActivity.component!!.className }; return name }

    /** Starts the backend stand-in and MainActivity as on a fresh install; agrees to the terms and leaves the VIP intro unless [agree] is false. */
    private fun app(agree: Boolean = true, intent: Intent? = null, block: (ActivityScenario<MainActivity>) -> Unit) {
        server = startBackend()
        Robolectric.setupContentProvider(Photos::class.java, "test.photos")
        AppConstants.isFirstOpenToVip = true; AppConstants.reviewConfigIsYes = false
        val scenario = intent?.let { ActivityScenario.launch<MainActivity>(it) } ?: ActivityScenario.launch(MainActivity::class.java)
        scenario.use {
            if (agree) { click(R.string.btn_privacy); pointAtServer(server) }
            if (agree && intent == null) { shows(R.string.dis_vip_describe_1); pressBack(); shows(R.string.dis_home_item_big_1_1) }
            block(it)
        }
        server.stop()
    }

    @Test fun privacyLinksThenAgree() = app(agree = false) {
        for (link in listOf(R.string.privacy_policy, R.string.terms_of_use)) {
            val links = compose.onNodeWithText(string(link), substring = true).onChildren().filter(hasClickAction())
            links[if (link == R.string.privacy_policy) 0 else 1].performClick()
            shows(link); pressBack(); shows(R.string.btn_privacy)
        }
        click(R.string.btn_privacy)
        assertTrue(CacheUtils.instance.getBoolean("IS_PRIVACY_AGREE"))
        assertEquals(string(R.string.api_base_url), ApiConfig.getInstance().bnConfigBean.baseUrl)
        pointAtServer(server)
        shows(R.string.dis_home_item_big_1_1)
    }

    @Test fun notificationOpensGarden() = app(intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).putExtra("todoId", "T1")) {
        shows(R.string.my_garden)
        it.onActivity { a -> assertNull(a.intent.getStringExtra("todoId")) }
        // the camera button, then a photo identified, before any user info was fetched
        clickSized(120); shows(R.string.plant); pickPhoto(it); shows(R.string.tl_identify_detail_plant)
    }

    @Test fun homeArticleSearchVipAndCards() = app {
        shows("Caring for Monstera"); click("Caring for Monstera"); shows("Watering"); backTo(R.string.dis_home_item_big_1_1)
        click(R.string.dis_search_hint); shows(R.string.search_for_plants_here); backTo(R.string.dis_home_item_big_1_1)
        click(R.string.btn_unlock_premium); shows(R.string.dis_vip_describe_1); backTo(R.string.dis_home_item_big_1_1)
        click(R.string.dis_home_item_big_1_1); shows(R.string.plant); backTo(R.string.dis_home_item_big_1_1)
        click(R.string.dis_home_item_big_2_1); shows(R.string.intro_diagnosis_title)
    }

    @Test fun identifyPlantAddToGardenThenDiagnoseAndLinkIt() = app {
        click(R.string.dis_home_item_big_1_1); shows(R.string.plant)
        clickSized(80); shows(R.string.plant_snapshot_tips); clickSized(60, -1); leaves(R.string.plant_snapshot_tips)
        // a photo of a grey wall: no plant found, the tips, reshoot
        pickPhoto(it, color = Color.GRAY); shows(R.string.dis_camera_failed_tip_1); click(R.string.reshoot); shows(R.string.plant)
        pickPhoto(it); shows(R.string.tl_identify_detail_plant)
        clickSized(60, 1) // rated: the right answer (the second of the two thumbs)
        compose.waitUntil(8000) { server.evaluations() == listOf("GOOD") }
        click(R.string.photometer); shows(R.string.dis_camera_permission_1); deny(it); click(R.string.dis_camera_permission_3); settingsOpened(it)
        shows(R.string.dis_camera_permission_3); backTo(R.string.tl_identify_detail_plant)
        click(R.string.btn_add_to_my_plants); shows(R.string.dis_dialog_plant_collect_success)
        leaves(R.string.dis_dialog_plant_collect_success); compose.waitForIdle(); pressBack(); click(R.string.home)
        // health diagnosis of that plant: two photos (the second without green), the questions (environment skipped), the report, linked to the plant; Back leaves it
        click(R.string.dis_home_item_big_2_1); shows(R.string.intro_diagnosis_title); clickSized(60); leaves(R.string.intro_diagnosis_title)
        pickPhoto(it); pickPhoto(it, 108, Color.GRAY); shows(R.string.tl_sh_diagnosis_rep_q_1)
        clickSized(48); click(R.string.dis_sh_diagnosis_rep_item_2_1); click(R.string.dis_sh_diagnosis_rep_item_3_1)
        // the city: the location button asks for the permission (denied: the app's settings), then it is typed
        click(R.string.dis_diag_rep_q_position); deny(it); settingsOpened(it)
        compose.onNode(hasSetTextAction()).performTextInput("Lisbon"); click(R.string.next); shows("location Lisbon", true)
        click(R.string.btn_related_to_my_plants) // the sheet of my plants, titled as the button: pick the plant, its last row
        compose.waitUntil(8000) { compose.onAllNodesWithText(string(R.string.btn_related_to_my_plants)).fetchSemanticsNodes().size > 1 }
        compose.onAllNodes(hasClickAction()).onLast().performClick()
        shows(R.string.dis_dialog_disease_ass_success); leaves(R.string.dis_dialog_disease_ass_success); pressBack(); leaves(R.string.tl_diag_rep_detail)
        // the report again, from the history: still linked; unlinked, and Back leaves it
        click(R.string.garden); clickSized(68, 0); shows(R.string.dis_history_health); clickSized(640, 0); shows(R.string.btn_unlink); click(R.string.btn_unlink); shows(R.string.dis_dialog_disease_cancel_ass_success)
        leaves(R.string.dis_dialog_disease_cancel_ass_success); pressBack(); shows(R.string.title_history)
    }

    /** The light meter's reading as shown: the pixels of its orange bar in the window. */
    private fun meterBar(scenario: ActivityScenario<MainActivity>): Int {
        compose.waitForIdle(); var lit = 0
        scenario.onActivity { a ->
            val bitmap = Bitmap.createBitmap(a.window.decorView.width, a.window.decorView.height, Bitmap.Config.ARGB_8888).also { a.window.decorView.draw(Canvas(it)) }
            val px = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
            lit = px.count { it == 0xFFFAAE0C.toInt() }
        }
        return lit
    }

    @Test fun identifyByShootThenLightMeter() = app {
        camera(Color.GREEN)
        click(R.string.dis_home_item_big_1_1); shows(R.string.plant); clickSized(164); shows(R.string.tl_identify_detail_plant)
        // the light meter reads the scene: higher for a bright one than for a dark one
        camera(Color.WHITE); click(R.string.photometer); compose.waitUntil(8000) { meterBar(it) > 0 }
        val bright = meterBar(it)
        camera(Color.DKGRAY); compose.waitUntil(8000) { meterBar(it) in 1 until bright }
    }

    @Test fun pinchZoomsTheIdentifyCameraPreview() = app {
        answer(it, false) // the start's notification prompt
        click(R.string.dis_home_item_big_1_1); shows(R.string.plant); answer(it, true); shows("1.0X")
        // the camera asks the preview for a surface, so the preview fills the screen and takes a pinch, out up to the back camera's widest zoom
        val label = { screenTexts(compose).single { t -> t.matches(Regex("\\d+\\.\\dX")) } }
        val pinch = { out: Boolean -> compose.onRoot().performTouchInput { val (near, far) = Offset(60f, 0f) to Offset(300f, 0f)
            if (out) pinch(center - near, center - far, center + near, center + far) else pinch(center - far, center - near, center + far, center + near) } }
        pinch(true); compose.waitForIdle(); assertTrue(label(), label().removeSuffix("X").toFloat() > 1f)
        repeat(2) { pinch(true) }; shows("8.0X")
        pinch(false); compose.waitForIdle(); assertTrue(label(), label().removeSuffix("X").toFloat() < 8f)
    }

    @Test fun diagnoseFromTwoShotsThenCityFromTheDeviceLocation() = app {
        answer(it, false) // the start's notification prompt declined: Android asks one set of permissions at a time
        camera(Color.GREEN)
        click(R.string.dis_home_item_big_2_1); shows(R.string.intro_diagnosis_title); clickSized(60); leaves(R.string.intro_diagnosis_title)
        clickSized(164); camera(Color.GRAY); clickSized(164); shows(R.string.tl_sh_diagnosis_rep_q_1)
        clickSized(48); click(R.string.dis_sh_diagnosis_rep_item_2_1); click(R.string.dis_sh_diagnosis_rep_item_3_1)
        val field = { compose.onNode(hasSetTextAction()).fetchSemanticsNode().config[SemanticsProperties.EditableText].text }
        // location granted while the device has no fix: the field stays empty for typing (a second for a lookup to land)
        click(R.string.dis_diag_rep_q_position); answer(it, true)
        assertTrue(runCatching { compose.waitUntil(1000) { field().isNotEmpty() } }.isFailure)
        // the device in Nairobi: the located city fills the field and the report
        val nairobi = Location(LocationManager.GPS_PROVIDER).apply { latitude = -1.2921; longitude = 36.8219; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() }
        it.onActivity { a -> shadowOf(a.getSystemService(LocationManager::class.java)).simulateLocation(nairobi) }
        click(R.string.dis_diag_rep_q_position); compose.waitUntil(8000) { field() == "Nairobi" }
        click(R.string.next); shows("location Nairobi", true)
    }

    @Test fun insectPagerNoFreeUseLeftAndHistory() = app {
        click(R.string.dis_home_item_big_1_1); shows(R.string.plant); clickSized(100, 2); shows(R.string.insect); pickPhoto(it)
        shows(R.string.plant_photo_gallery); backTo(R.string.dis_home_item_big_1_1)
        click(R.string.dis_home_item_big_1_1); shows(R.string.plant); clickSized(100, 2); shows(R.string.insect); pickPhoto(it)
        shows(R.string.tl_dialog_pro_join); click(R.string.btn_dialog_pro_join); shows(R.string.dis_vip_describe_1); backTo(R.string.dis_home_item_big_1_1)
        // the non-VIP teaser the loading screen hands a diagnosis without free use to (its hand-off resumes off the main thread only under the test's dispatcher)
        it.onActivity { a -> a.navController.navigate(Screen.IdentifyNonVipScreen.route) }; click(R.string.btn_cover_identify_non_vip); shows(R.string.dis_vip_describe_1); backTo(R.string.dis_home_item_big_1_1)
        // history: the kept local record and the server's record
        click(R.string.garden); clickSized(68, 0); shows(R.string.continue_diagnosis); shows(R.string.dis_history_insect)
        clickSized(640, 1); shows(R.string.plant_photo_gallery); backTo(R.string.title_history)
        click(R.string.continue_diagnosis); shows(R.string.tl_dialog_pro_join); backTo(R.string.title_history)
        clickSized(48, 0); click(R.string.yes); leaves(R.string.continue_diagnosis)
        clickSized(48, 0); click(R.string.yes); shows(R.string.no_records_yet)
    }

    @Test fun geocoderWithoutAnAddressGivesTheUnknownCity() {
        var city = ""
        // a point of the mid-Atlantic: no place near
        getCityFromLocation(ApplicationProvider.getApplicationContext(), 30.0, -40.0, CoroutineScope(Dispatchers.Unconfined)) { city = it }
        waitFor("city") { city.isNotEmpty() }
        assertEquals(string(R.string.dis_to_do_unknown), city)
    }

    /** The geocoding service of one test, which reports an error. */
    @Implements(Geocoder::class) class FailingGeocoder {
        @Implementation fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) =
            listener.onError("service not available")
    }

    @Test @Config(shadows = [FailingGeocoder::class]) fun geocoderErrorGivesTheUnknownCity() {
        var city = ""
        getCityFromLocation(ApplicationProvider.getApplicationContext(), -1.2921, 36.8219, CoroutineScope(Dispatchers.Unconfined)) { city = it }
        waitFor("city") { city.isNotEmpty() }
        assertEquals(string(R.string.dis_to_do_unknown), city)
    }

    @Test fun diagnosisFaqDetailAndExpertCamera() = app {
        click(R.string.diagnosis); click("Brown leaf tips")
        shows("Water evenly, mist or group plants to raise humidity, and flush the soil with clean water now and then.")
        // the expert's single-shot camera, without a camera device: the permission denied, then the app's settings
        backTo(R.string.botaniq_tools); click(R.string.btn_expert_item); shows(R.string.title_plant_expert)
        clickSized(48, 0); click(R.string.camera); deny(it); shows(R.string.title_camera_permission_not_enabled)
        click(R.string.btn_camera_permission_not_enabled); settingsOpened(it)
    }

    @Test fun mineLoginVipSettingsHelpSupportAndAbout() = app {
        click(R.string.garden); clickSized(68, 1); shows(R.string.mine)
        click(R.string.sign_in); shows(R.string.sign_in_with_google); pressBack(); leaves(R.string.sign_in_with_google)
        click(R.string.get_vip_access); shows(R.string.dis_vip_describe_1); backTo(R.string.mine)
        click(R.string.settings); assertTrue(started(it).endsWith("SettingActivity"))
        click(R.string.help_center); assertTrue(started(it).contains("FeedBack"))
        click(R.string.support_us); shows(R.string.dis_dialog_review_1); clickSized(68, 0); leaves(R.string.dis_dialog_review_1)
        assertTrue(started(it).contains("FeedBack"))
        click(R.string.support_us); shows(R.string.dis_dialog_review_1); clickSized(68, 4); leaves(R.string.dis_dialog_review_1)
        assertTrue(CacheUtils.instance.getBoolean("REVIEW_SHOW_NOT_AGAIN"))
        click(R.string.about_botaniq); shows(R.string.about)
        for (link in listOf(R.string.privacy_policy, R.string.terms_of_use, R.string.payment_agreement)) {
            click(link); leaves(R.string.about); shows(link); backTo(R.string.about)
        }
    }

    @Test fun mineSignInWithGoogleAfterACancel() = app {
        click(R.string.garden); clickSized(68, 1); click(R.string.sign_in)
        // backed out of Google's screen: no loading left, no error, the sheet stays
        val toasts = ShadowToast.shownToastCount()
        click(R.string.sign_in_with_google); it.onActivity { a -> SignInStandIn.cancel(a) }
        compose.waitForIdle(); assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true); assertEquals(toasts, ShadowToast.shownToastCount())
        click(R.string.sign_in_with_google); it.onActivity { a -> SignInStandIn.google(a, "ann@gmail.com") }
        leaves(R.string.sign_in_with_google); shows("Google user")
        assertEquals("ann@gmail.com", ApiConfig.getInstance().accountInfo.googleUserEmail)
    }

    @Test fun mineSignInWithFacebook() = app {
        click(R.string.garden); clickSized(68, 1); click(R.string.sign_in)
        click(R.string.sign_in_with_facebook); it.onActivity { a -> SignInStandIn.facebook(a, "1001") }
        leaves(R.string.sign_in_with_facebook); shows("Facebook user")
        assertEquals("1001", ApiConfig.getInstance().accountInfo.facebookUserEmail)
    }

    @Test fun reviewScreenAfterTheIntro() = app(agree = false) {
        AppConstants.reviewConfigIsYes = true
        click(R.string.btn_privacy); pointAtServer(server); shows(R.string.dis_vip_describe_1)
        clickSized(80); shows(R.string.dis_review_screen_1); click(R.string.ok)
        assertTrue(CacheUtils.instance.getBoolean("REVIEW_SHOW_NOT_AGAIN")); shows(R.string.dis_home_item_big_1_1)
    }
}

/** The system picker's side of a picked photo: a content uri that is read and queried (one row) like the picker's. */
class Photos : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(p ?: arrayOf("_id")).apply { addRow(Array<Any?>(columnCount) { uri.lastPathSegment }) }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(File(uri.path!!), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun getType(uri: Uri) = "image/jpeg"
    override fun insert(uri: Uri, v: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}
