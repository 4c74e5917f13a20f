package com.garvovel.plantphoto

import android.content.Intent
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The jobs of the main feed, home, camera, identification, diagnosis, history and mine, run from MainActivity. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class MainJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var server: StandInServer

    private fun has(t: String) = compose.onAllNodesWithText(t).fetchSemanticsNodes().isNotEmpty()
    private fun shows(t: String) = compose.waitUntil(8000) { has(t) }
    private fun shows(id: Int) = shows(string(id))
    private fun click(t: String) = compose.onAllNodes(hasText(t) and hasClickAction()).onFirst().also { runCatching { it.performScrollTo() } }.performClick()
    private fun click(id: Int) = click(string(id))
    private fun backTo(id: Int) { repeat(3) { compose.waitForIdle(); if (!has(string(id))) pressBack() }; shows(id) }

    /** Starts the backend stand-in and MainActivity, agrees to the terms unless [agree] is false; no VIP intro unless [intro]. */
    private fun app(agree: Boolean = true, intent: Intent? = null, block: (ActivityScenario<MainActivity>) -> Unit) {
        server = startBackend()
        AppConstants.isFirstOpenToVip = false
        val scenario = intent?.let { ActivityScenario.launch<MainActivity>(it) } ?: ActivityScenario.launch(MainActivity::class.java)
        scenario.use {
            if (agree) { click(R.string.btn_privacy); pointAtServer(server) }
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
    }

    @Test fun homeArticleSearchVipAndCards() = app {
        shows("Caring for Monstera"); click("Caring for Monstera"); shows("Watering"); backTo(R.string.dis_home_item_big_1_1)
        click(R.string.dis_search_hint); shows(R.string.search_for_plants_here); backTo(R.string.dis_home_item_big_1_1)
        click(R.string.btn_unlock_premium); shows(R.string.dis_vip_describe_1); backTo(R.string.dis_home_item_big_1_1)
        click(R.string.dis_home_item_big_1_1); shows(R.string.plant); backTo(R.string.dis_home_item_big_1_1)
        click(R.string.dis_home_item_big_2_1); shows(R.string.intro_diagnosis_title)
    }
}
