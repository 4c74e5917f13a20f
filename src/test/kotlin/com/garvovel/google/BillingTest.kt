package com.garvovel.google

import android.app.Activity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.alibaba.fastjson.JSON
import com.android.billingclient.api.ProductDetails
import com.elnorio.baseinfo.request.ApiHelper
import com.garvovel.google.base.GooglePayUtil
import com.garvovel.google.bean.ProductGlobalBean
import com.garvovel.google.bean.ProductGoogleBean
import com.garvovel.google.config.GooglePayProductUtils
import com.garvovel.google.interfaces.GooglePayInterfaces
import com.garvovel.google.interfaces.ProductInterfaces
import com.garvovel.google.utils.ProductRemarkUtils
import com.garvovel.plantphoto.call
import com.garvovel.plantphoto.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class BillingTest : GoogleTestKit() {
    @Test
    fun productsWithoutStoreReportTheStoreErrorAndAnEmptyList() {
        start()
        // The click guard's last time outlives earlier tests in the shared sandbox, while the clock starts anew.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofHours(1))
        var list: List<ProductGlobalBean>? = null; var code: String? = null
        GooglePayProductUtils.getInstance().getProductList(object : ProductInterfaces {
            override fun setProduct(l: List<ProductGlobalBean>) { list = l }
            override fun onError(message: String, errorType: String) { code = errorType }
        })
        waitFor("products") { list != null }
        assertEquals("-1", code)
        assertTrue(list!!.isEmpty())
    }

    @Test
    fun buyLooksUpIpCreatesOrderAndReportsStoreAnswer() {
        start()
        login()
        val json = call { ApiHelper.getProductListOld(it) }!!.result
        val week = JSON.parseArray(json, ProductGoogleBean::class.java)[0].updateBean()
        var error: String? = null
        val pay = GooglePayUtil.getInstance()
        pay.googlePay(launch<Activity>(), week, object : GooglePayInterfaces {
            override fun payReady() {}
            override fun paySuccess() {}
            override fun payError(msg: String) { error = msg }
        })
        waitFor("store answer") { error != null }
        assertTrue(pay.orderId.startsWith("O"))
        assertEquals(app.getString(R.string.gg_error_tip2), error)
    }

    @Test
    fun remarksFillFirstBuyAndEveryToken() {
        fun phase(micros: Long, text: String) = ProductDetails.PricingPhase::class.java.getDeclaredConstructor(JSONObject::class.java)
            .apply { isAccessible = true }.newInstance(JSONObject("""{"priceAmountMicros":$micros,"formattedPrice":"$text","priceCurrencyCode":"USD","billingPeriod":"P1W","recurrenceMode":1,"billingCycleCount":1}"""))
        val bean = ProductGlobalBean().apply { remarkV2 = "then #firstbuyweek# a week"; num = 7 }
        GooglePayProductUtils.updateDisCountProductBean(phase(700000, "$0.70"), phase(7000000, "$7.00"), bean)
        assertEquals("then $0.7 a week", bean.remark)
        assertEquals("$1 a day, $7 a week", ProductRemarkUtils.updateRemark("x", "#day# a day, #week# a week", "$7.00", 7.0, 7))
    }
}
