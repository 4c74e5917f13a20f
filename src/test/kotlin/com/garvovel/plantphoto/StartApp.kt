package com.garvovel.plantphoto

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.testing.WorkManagerTestInitHelper
import backend.StandInServer
import camera.CameraStandIn
import com.elnorio.baseinfo.base.ApiConfig
import com.elnorio.baseinfo.bean.XResult
import com.elnorio.baseinfo.interfaces.RequestCallback
import com.elnorio.baseinfo.utils.UtilsClick
import com.garvovel.google.base.GooglePayUtil
import com.garvovel.google.base.PlayStore
import com.garvovel.google.config.GooglePayProductUtils
import com.garvovel.plantphoto.app.AppState
import com.garvovel.plantphoto.app.appViewModel
import com.garvovel.plantphoto.app.App
import com.google.firebase.FirebaseApp
import org.junit.Assume.assumeTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.nio.ByteBuffer

/**
 * The README's start (run with -Dstart): the backend stand-in, then App, MainActivity and its first
 * screen. Prints the texts on screen and writes app/target/start-*.png: the privacy screen on a
 * fresh start, the main feed once consent is stored.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class StartApp {
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun start() {
        assumeTrue(System.getProperty("start") != null)
        val server = startBackend()
        ActivityScenario.launch(MainActivity::class.java).use {
            show(compose, it, "privacy")
            compose.onNodeWithText(string(R.string.btn_privacy)).performClick()
        }
        pointAtServer(server)
        ActivityScenario.launch(MainActivity::class.java).use { show(compose, it, "main_feed") }
        server.stop()
    }
}

/**
 * What the device does before the first screen: Firebase's and WorkManager's init providers (Robolectric runs no manifest
 * providers), the backend stand-in on a free loopback port with the API settings pointed at it, the Play store stand-in, and
 * the cameras' stand-in as the device starts.
 */
internal fun startBackend(): StandInServer {
    FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
    WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
    // a fresh install: no account or login state left by an earlier test in this JVM
    ApiConfig.getInstance().cleanAccount(); appViewModel.updateUiState { AppState() }
    CameraStandIn.reset()
    // native graphics' NIO buffer classes looked up on this thread first: looked up first on an image loader's thread, they can abort the JVM
    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
    return StandInServer.start(0).also { pointAtServer(it); playStore(it) }
}

/** The Play store stand-in, its catalogue [server]'s products, in place of the store this host lacks: handed to the app's billing client before the app connects it. */
internal fun playStore(server: StandInServer) {
    // no product list yet, nor its loader's click guard (a static on a clock that starts anew each test)
    GooglePayProductUtils.getInstance().productList = null
    UtilsClick::class.java.getDeclaredField("lastClick").apply { isAccessible = true }.setLong(null, 0)
    ApiConfig.getInstance().context = ApplicationProvider.getApplicationContext<App>() // as appInit sets it: GooglePayUtil builds its own client on it
    GooglePayUtil.getInstance().billingClient = PlayStore(server)
}

/** As on a device, unbinding a service does not report a disconnect (without the Play store stand-in, billing's connection fails, its clean-up unbinds). */
internal fun noPlayStore() = shadowOf(ApplicationProvider.getApplicationContext<App>()).setUnbindServiceCallsOnServiceDisconnected(false)

/** Camera access granted, the camera stand-in looking at a plain [color] scene. */
internal fun camera(color: Int) {
    shadowOf(ApplicationProvider.getApplicationContext<App>()).grantPermissions(Manifest.permission.CAMERA)
    CameraStandIn.setScene(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) })
}

/** Idles the main looper until [cond] holds, for 10 s at most. */
internal fun waitFor(what: String = "condition", cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** One backend call through the app's own ApiHelper, waited for: its reply, or null on an error. */
internal fun call(run: (RequestCallback) -> Unit): XResult? {
    var out: XResult? = null; var done = false
    run(object : RequestCallback {
        override fun success(x: XResult?) { out = x; done = true }
        override fun onError(m: String?, c: String?) { done = true }
    })
    waitFor("reply") { done }
    return out
}

internal fun string(id: Int): String = ApplicationProvider.getApplicationContext<App>().getString(id)

/** Points the API settings at the running backend stand-in. */
internal fun pointAtServer(server: StandInServer) = ApiConfig.getInstance().bnConfigBean.run {
    baseUrl = server.url(); ossEndpoint = server.ossEndpoint(); ipLookupUrl = server.url() + "json/"
}

/** Texts of every compose root, in tree order. */
internal fun screenTexts(compose: ComposeTestRule): List<String> {
    fun collect(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap(::collect)
    return compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap(::collect)
}

/** Prints the screen's texts and draws the window into target/start-<name>.png. */
internal fun show(compose: ComposeTestRule, scenario: ActivityScenario<MainActivity>, name: String) {
    compose.mainClock.advanceTimeBy(500)
    compose.waitForIdle()
    println("== $name: " + screenTexts(compose).joinToString(" | "))
    scenario.onActivity {
        val root = it.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-$name.png").outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
    }
}
