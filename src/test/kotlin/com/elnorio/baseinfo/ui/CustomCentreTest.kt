/*
 * Drives the customer-centre screens under Robolectric against a StandInServer that starts before
 * each test and stops after it. Setup points the ApiConfig singleton at that server with its keys
 * and a fresh AccountInfo, and clears the shared HTTP log. Helpers launch activities fully set up,
 * force a layout pass so RecyclerViews bind their rows, and then read or tap rows by their text.
 * Album tests write small PNG files and serve them through the Media provider, registered as the
 * media store.
 */
package com.elnorio.baseinfo.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.StandInServer
import com.elnorio.baseinfo.R
import com.elnorio.baseinfo.base.ApiConfig
import com.elnorio.baseinfo.bean.AccountInfo
import com.elnorio.baseinfo.bean.QuestionListBean
import com.elnorio.baseinfo.dialog.FeedbackKefuDialog
import com.elnorio.baseinfo.dialog.HttpLogDialog
import com.elnorio.baseinfo.request.ApiManager
import com.garvovel.plantphoto.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class CustomCentreTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: StandInServer

    @Before
    fun start() {
        // Port 0 picks a free port, and server.url() carries it into the config.
        server = StandInServer.start(0)
        ApiConfig.getInstance().apply {
            context = app
            accountInfo = AccountInfo()
            bnConfigBean.baseUrl = server.url()
            bnConfigBean.bodyKey = StandInServer.BODY_KEY
            bnConfigBean.headerKey = StandInServer.HEADER_KEY
        }
        // HTTP_LOGS is shared between tests; clearing it keeps the log test from seeing requests
        // made by earlier tests.
        ApiManager.HTTP_LOGS.clear()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun centreLoadsIconsAndFaqGroups() {
        val centre = centre()
        assertEquals(listOf("Customer service", "FAQ", "Feedback", "Member benefits", "Subscriptions"), texts(centre.grid(R.id.rv_logo), R.id.tv_name))
        assertEquals(listOf("Account", "Membership"), texts(centre.grid(R.id.rv_question), R.id.tv_title))
    }

    @Test
    fun iconsOpenTheirScreensOrReturnBenefits() {
        val centre = centre()
        val icons = centre.grid(R.id.rv_logo)
        click(icons, "Customer service")
        // Customer service opens a dialog in place rather than starting an activity.
        assertTrue(ShadowDialog.getLatestDialog() is FeedbackKefuDialog)
        click(icons, "FAQ")
        // Each icon tap queues one started intent; nextStartedActivity pops them in order, so each
        // check reads the intent of the tap just before it.
        val faq = launch<CommonProblemActivityCustom>(shadowOf(centre).nextStartedActivity)
        assertEquals(4, faq.grid(R.id.rv_question).adapter!!.itemCount)
        click(icons, "Feedback")
        assertEquals(CustomFeedbackActivityCustom::class.java.name, shadowOf(centre).nextStartedActivity.component!!.className)
        click(icons, "Subscriptions")
        val subscriptions = launch<SubscriptionManagementActivityCustom>(shadowOf(centre).nextStartedActivity)
        // The visibility changes only after the screen's load returns, so it is polled rather than
        // asserted once.
        waitFor { subscriptions.findViewById<View>(R.id.tv_empty).visibility == View.VISIBLE }
        click(icons, "Member benefits")
        // Member benefits starts nothing: it finishes the centre with RESULT_OK and RETURN_TYPE
        // MEMBERSHIP_BENEFITS for its caller.
        assertTrue(centre.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(centre).resultCode)
        assertEquals("MEMBERSHIP_BENEFITS", shadowOf(centre).resultIntent.getStringExtra(CustomCenterActivityCustom.RETURN_TYPE))
    }

    @Test
    fun faqRowOpensQuestionDetail() {
        val centre = centre()
        click(centre.grid(R.id.rv_question), "Why should I sign in?")
        val detail = launch<QuestionDetailActivityCustom>(shadowOf(centre).nextStartedActivity)
        assertTrue(detail.findViewById<TextView>(R.id.tv_answer).text.contains("keeps your garden"))
    }

    @Test
    fun feedbackFormSubmits() {
        val form = launch<CustomFeedbackActivityCustom>(Intent(app, CustomFeedbackActivityCustom::class.java))
        form.findViewById<EditText>(R.id.edt_content).setText("The search finds nothing")
        form.findViewById<EditText>(R.id.edt_phone).setText("me@example.org")
        // submit() is used because findViewById would return the top bar's hidden tv_right first.
        submit(form).performClick()
        waitFor { form.isFinishing }
        assertEquals("OTHER", server.feedback.single()["type"].asString)
        assertEquals("The search finds nothing", server.feedback.single()["content"].asString)
    }

    @Test
    fun complaintNeedsTenCharactersThenSendsItsScreenshot() {
        photos(1)
        val complaint = launch<OrderComplaintActivityCustom>(Intent(app, OrderComplaintActivityCustom::class.java))
        complaint.findViewById<EditText>(R.id.edt_content).setText("Too short")
        complaint.findViewById<EditText>(R.id.edt_phone).setText("me@example.org")
        // Advances the main looper clock by a second, so delayed posts run before the image grid
        // is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        complaint.grid(R.id.rv_image).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_image).performClick()
        val pick = shadowOf(complaint).nextStartedActivityForResult
        assertEquals(3, pick.intent.getIntExtra(CustomAlbumActivityCustom.SEL_NUM, 0))
        val album = pickInAlbum(pick.intent, 0)
        // Hands the album's result intent back to the form, as if the album had returned
        // RESULT_OK.
        shadowOf(complaint).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(album).resultIntent)
        val submit = submit(complaint)
        submit.performClick()
        // Too short has 9 characters, one under the ten the test name states, so submit only shows
        // the toast and sends nothing.
        assertEquals(app.getString(R.string.zhishaoshigezifu), ShadowToast.getTextOfLatestToast())
        complaint.findViewById<EditText>(R.id.edt_content).setText("The order was charged twice")
        submit.performClick()
        waitFor { complaint.isFinishing }
        val sent = server.feedback.single()
        assertEquals("ORDER", sent["type"].asString)
        // The picked file is uploaded first; the stored feedback holds its server URL under
        // upload/feedback/.
        assertTrue(sent["images"].asJsonArray[0].asString.startsWith(server.url() + "upload/feedback/"))
    }

    @Test
    fun albumReturnsChosenPathsUpToItsLimit() {
        val paths = photos(3)
        // With SEL_NUM 2, cells 1, 0 and 2 are tapped, so the third tap is over the limit.
        val album = pickInAlbum(Intent(app, CustomAlbumActivityCustom::class.java).putExtra(CustomAlbumActivityCustom.SEL_NUM, 2), 1, 0, 2)
        assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast())
        // The result lists paths in tap order, paths[1] before paths[0], and leaves out the
        // refused cell 2.
        assertEquals(listOf(paths[1], paths[0]), shadowOf(album).resultIntent.getStringArrayListExtra(CustomAlbumActivityCustom.SEL_LIST))
    }

    @Test
    fun httpLogShowsOnlyWithTestUrl() {
        assertEquals(View.GONE, centre().findViewById<View>(R.id.tv_right).visibility)
        ApiConfig.getInstance().bnConfigBean.baseUrl = server.url().replace("//", "//test@")
        val centre = centre()
        centre.findViewById<View>(R.id.tv_right).performClick()
        // The log dialog is a view added straight to the window's decor, so it is searched among
        // the decor's children; single fails if there is none or more than one.
        val log = (centre.window.decorView as ViewGroup).let { d -> (0 until d.childCount).map { d.getChildAt(it) }.single { it is HttpLogDialog } }
        assertTrue(texts(log.findViewById(R.id.recyclerView), R.id.tv_title).any { it.endsWith("app/help/getFunction") })
    }

    /**
     * setup() runs create, start, post-create, resume and visible, so views exist and the first
     * load has begun.
     */
    private inline fun <reified A : Activity> launch(intent: Intent): A = Robolectric.buildActivity(A::class.java, intent).setup().get()

    /**
     * Both grids are filled from server answers, so the centre is returned only once each grid has
     * at least one item.
     */
    private fun centre() = launch<CustomCenterActivityCustom>(Intent(app, CustomCenterActivityCustom::class.java)).also { c ->
        waitFor { c.grid(R.id.rv_logo).adapter!!.itemCount > 0 && c.grid(R.id.rv_question).adapter!!.itemCount > 0 }
    }

    /** Opens the album on [intent] over photos already stored, taps the cells at [cells] and "done". */
    private fun pickInAlbum(intent: Intent, vararg cells: Int): Activity {
        // Keeps any photos a test already wrote; otherwise it writes one, so the album has a cell
        // to tap.
        if (Media.photos.isEmpty()) photos(1)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Registers Media under the media store authority, so the album's MediaStore queries land
        // in it.
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        val album = launch<CustomAlbumActivityCustom>(intent)
        waitFor { album.grid(R.id.recyclerView).adapter!!.itemCount == Media.photos.size }
        cells.forEach { album.grid(R.id.recyclerView).findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
        album.findViewById<View>(R.id.tv_right).performClick()
        return album
    }

    /**
     * Writes n blank 8 x 8 RGB PNGs (photo0.png, photo1.png and so on) to the cache folder and
     * makes them the provider's listing.
     */
    private fun photos(n: Int) = (0 until n).map { i ->
        File(app.cacheDir, "photo$i.png").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.path
    }.also { Media.photos = it }

    /**
     * Each lookup measures and lays out the whole window, because without a layout pass the
     * RecyclerView has no child rows or view holders.
     */
    private fun Activity.grid(id: Int): RecyclerView = findViewById<RecyclerView>(id).also { laidOut(window.decorView) }

    private fun laidOut(v: View) {
        // A fixed 1080 x 6000 px window: phone width, and tall enough that every row of these
        // short lists is attached at once.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 6000)
    }

    private fun texts(list: RecyclerView, id: Int): List<String> {
        laidOut(list.rootView)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    private fun click(list: RecyclerView, text: String) {
        laidOut(list.rootView)
        val found = ArrayList<View>()
        // findViewsWithText matches contained text regardless of case, so the exact match is
        // picked next and its parent row is clicked.
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        (found.first { (it as TextView).text == text }.parent as View).performClick()
    }

    /** The form's own submit button (the top bar's hidden tv_right comes first). */
    private fun submit(form: Activity): View {
        fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
        // all() lists views depth-first, so last() takes the tv_right met latest, which is the
        // form's own button rather than the top bar's.
        return all(form.window.decorView).last { it.id == R.id.tv_right }
    }

    /** The device's media store: the test's photos in one folder. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the uri, selection and sort; each row fills the first two requested columns with
         * the path and Camera, and addRow needs the query to name exactly two columns.
         */
        override fun query(uri: Uri, columns: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(columns).apply { photos.forEach { addRow(arrayOf(it, "Camera")) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0

        companion object { var photos = listOf<String>() }
    }
}
