/*
 * Walks MainActivity along one path on a fixed 360x800dp xhdpi screen: consent, the paywall, the
 * home feed, each bottom tab, the centre camera button and back home. At each step it waits for a
 * string that the expected screen shows.
 */
package com.garvovel.plantphoto

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso.pressBack
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs

/** From MainActivity: consent, the main feed, each bottom tab, the camera through the centre button, back. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class MainWalkTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Waits up to 5 s for at least one node with the text. Several matches are fine; no match
     * throws a timeout.
     */
    private fun shows(id: Int) = compose.waitUntil(5000) { compose.onAllNodesWithText(string(id)).fetchSemanticsNodes().isNotEmpty() }
    /**
     * Clicks the one node that has both the text and a click action, since the text alone may also
     * match titles; zero or several matches fail.
     */
    private fun tab(id: Int) = compose.onNode(hasText(string(id)) and hasClickAction()).performClick()

    @Test fun consentMainFeedTabsAndCamera() {
        val server = startBackend()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText(string(R.string.btn_privacy)).performClick()
            // Points at the server again after consent, so any API settings written during the
            // consent step are replaced.
            pointAtServer(server)
            shows(R.string.dis_vip_describe_1) // a user who is not VIP gets the paywall on first open
            pressBack()
            shows(R.string.dis_home_item_big_1_1)
            tab(R.string.diagnosis); shows(R.string.photograph)
            tab(R.string.garden); shows(R.string.my_garden)
            tab(R.string.expert); shows(R.string.title_plant_expert)
            pressBack()
            tab(R.string.home); shows(R.string.dis_home_item_big_1_1)
            // the camera button: the clickable 60dp square centred on the bottom bar's top edge
            val nodes = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            // The widest right edge stands for the screen width in pixels: 360dp at xhdpi gives
            // 720.
            val width = nodes.maxOf { it.boundsInRoot.right }
            // Takes the first node centred within 2 px of x 360, square within 2 px, and with its
            // bottom below y 720 on the 1600 px tall screen. No match gives -1, and the next line
            // fails.
            val camera = nodes.indexOfFirst { n -> n.boundsInRoot.let { abs(it.center.x - width / 2) < 2 && abs(it.width - it.height) < 2 && it.bottom > width } }
            compose.onAllNodes(hasClickAction())[camera].performClick()
            shows(R.string.plant)
            pressBack()
            compose.waitForIdle()
            // If the home label is missing, another screen still covers the tabs, so one more back
            // is needed.
            if (compose.onAllNodesWithText(string(R.string.home)).fetchSemanticsNodes().isEmpty()) pressBack()
            shows(R.string.dis_home_item_big_1_1)
        }
        server.stop()
    }
}
