package com.garvovel.google

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.StandInServer
import com.elnorio.baseinfo.base.ApiConfig
import com.elnorio.baseinfo.request.ApiHelper
import com.garvovel.google.base.GoogleConfig
import com.garvovel.plantphoto.call
import com.garvovel.plantphoto.playStore
import com.garvovel.plantphoto.app.App
import com.garvovel.plantphoto.ext.appInit
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Shared set-up of the google-area tests: the stand-in backend on loopback and the app's config pointed at it. */
abstract class GoogleTestKit {
    lateinit var server: StandInServer
    val app: App get() = ApplicationProvider.getApplicationContext()

    /** The app's own start (appInit) on the Play store stand-in, then its endpoints pointed at a fresh backend stand-in; black picks the dark screens. */
    fun start(black: Boolean = false) {
        server = StandInServer.start(0)
        playStore(server); app.appInit()
        ApiConfig.getInstance().cleanAccount()
        ApiConfig.getInstance().bnConfigBean.apply { baseUrl = server.url(); ipLookupUrl = server.url() + "json/" }
        GoogleConfig.getInstance().googleConfigBean.isblack = black
    }

    @org.junit.After
    fun stopServer() { if (::server.isInitialized) server.stop() }

    fun login(name: String = "ann") = call { ApiHelper.accountLogin(name, "secret", it) }

    inline fun <reified A : Activity> launch(intent: Intent? = null): A =
        Robolectric.buildActivity(A::class.java, intent ?: Intent(app, A::class.java)).setup().get()

    /** A plain activity to start the module's screens from, as the app's own screens do. */
    val host: Activity by lazy { launch<Activity>() }

    /** The activity the given one (by default the host) started last. */
    fun next(from: Activity = host): Intent? = shadowOf(from).nextStartedActivity

    fun dialogText(): String = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_content).text.toString()
    fun dialogConfirm() { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_confirm).performClick() }
    fun toastContent(): String = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_content).text.toString()
}
