/*
 * Runs the app's backend calls, through ApiHelper and its own ext functions, against the server
 * that start() brings up. Each test starts, makes a fresh account, then waits on each reply with
 * call or waitFor, which idle the main looper until a callback fires.
 */
package com.garvovel.plantphoto.ext

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.elnorio.baseinfo.base.ApiConfig
import com.elnorio.baseinfo.request.ApiHelper
import com.garvovel.google.GoogleTestKit
import com.garvovel.plantphoto.app.AppIntent
import com.garvovel.plantphoto.app.appViewModel
import com.garvovel.plantphoto.call
import com.garvovel.plantphoto.ui.screen.garden.GardenIntent
import com.garvovel.plantphoto.ui.screen.garden.GardenViewModel
import com.garvovel.plantphoto.waitFor
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.lorvalio.basecommon.ext.jsonObjectInit
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The app's own backend calls against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class BackendCallsTest : GoogleTestKit() {
    /**
     * Logs in, then resets the account and waits for that reply; returns login's result.
     */
    private fun newAccount() = login().also { call { ApiHelper.resetAccount(it) } }

    @Test
    fun newAccountThenUserInfo() {
        start()
        newAccount()
        val id = ApiConfig.getInstance().accountInfo.accountId
        assertTrue(id.isNotEmpty())
        call { ApiHelper.getUserInfo(it) }
        // Reading user info keeps the account id that the reset produced.
        assertEquals(id, ApiConfig.getInstance().accountInfo.accountId)
        assertEquals("NORMAL", ApiConfig.getInstance().accountInfo.vipType)
    }

    @Test
    fun freeUseRulesCountAConsumption() {
        start()
        newAccount()
        // Empties the rules list held in app state, so the check starts with none there.
        appViewModel.updateUiState { it.copy(freeTimeRulesList = listOf()) }
        fun canUse(): Boolean {
            var can: Boolean? = null
            // The second callback sets false and the third true; the first does nothing.
            checkFreeTimeRules(host, "HEALTH_DIAGNOSIS", {}, { can = false }, { can = true })
            waitFor("rules") { can != null }
            return can!!
        }
        assertTrue(canUse())
        appViewModel.sendUiIntent(AppIntent.ConsumeFreeTimes("HEALTH_DIAGNOSIS"))
        // first throws if no rule has this key; the wait ends once that rule's free count reaches
        // 0.
        waitFor("consumption") { appViewModel.uiState.value.freeTimeRulesList.first { it.functionKey == "HEALTH_DIAGNOSIS" }.freeTimes == 0 }
        assertEquals(false, canUse())
    }

    @Test
    fun ossUploadIsReadBackByItsUrl() {
        start()
        newAccount()
        val bytes = "leaf photo".toByteArray()
        var url: String? = null
        getOssAccessTokenWithByteArray(host, bytes, "plantphoto", false) { url = it }
        waitFor("upload") { url != null }
        // Fetched with a plain client, the returned URL must serve the uploaded bytes unchanged.
        assertArrayEquals(bytes, OkHttpClient().newCall(Request.Builder().url(url!!).build()).execute().body!!.bytes())
    }

    @Test
    fun identifiedPlantAddedToGardenIsListed() {
        start()
        newAccount()
        val identified = call {
            ApiHelper.customHttp("/botaniq/get/identify/v2", jsonObjectInit().apply {
                add("imageUrls", JsonArray().apply { add(server.url() + "img/p1") })
                addProperty("type", "PLANT_IDENTIFICATION")
            }, it)
        }!!.result
        val identifyId = JsonParser.parseString(identified).asJsonObject["identifyId"].asString
        call {
            ApiHelper.customHttp("/botaniq/add/plant/to/garden", jsonObjectInit().apply {
                addProperty("identifyId", identifyId); addProperty("plantName", "Fern"); addProperty("identifyType", "PLANT_IDENTIFICATION")
            }, it)
        }
        val garden = GardenViewModel()
        // A new view model loads the garden, where the fresh account has only the plant added
        // above.
        garden.sendUiIntent(GardenIntent.GetPlantList(host))
        waitFor("plants") { garden.uiState.value.myPlantList.isNotEmpty() }
        assertEquals(1, garden.uiState.value.myPlantList.size)
    }
}
