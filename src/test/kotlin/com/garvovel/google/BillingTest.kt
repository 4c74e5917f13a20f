/*
 * Covers the Play billing side: the product list when no store can be reached, and how price
 * remarks are filled in from pricing phases.
 */
package com.garvovel.google

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.garvovel.google.base.GooglePayUtil
import com.garvovel.google.bean.ProductGlobalBean
import com.garvovel.google.config.GooglePayProductUtils
import com.garvovel.google.interfaces.ProductInterfaces
import com.garvovel.google.utils.ProductRemarkUtils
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
        // a device without the Play store: the library's own client, which reaches none
        GooglePayUtil.getInstance().billingClient = BillingClient.newBuilder(app).setListener { _, _ -> }.enablePendingPurchases().build()
        var list: List<ProductGlobalBean>? = null; var code: String? = null
        GooglePayProductUtils.getInstance().getProductList(object : ProductInterfaces {
            override fun setProduct(l: List<ProductGlobalBean>) { list = l }
            override fun onError(message: String, errorType: String) { code = errorType }
        })
        waitFor("products") { list != null }
        // The failure arrives as error type -1, and the list callback still fires with nothing in
        // it.
        assertEquals("-1", code)
        assertTrue(list!!.isEmpty())
    }

    @Test
    fun remarksFillFirstBuyAndEveryToken() {
        // PricingPhase has no public constructor, so one is built by reflection from a JSON
        // object.
        fun phase(micros: Long, text: String) = ProductDetails.PricingPhase::class.java.getDeclaredConstructor(JSONObject::class.java)
            .apply { isAccessible = true }.newInstance(JSONObject("""{"priceAmountMicros":$micros,"formattedPrice":"$text","priceCurrencyCode":"USD","billingPeriod":"P1W","recurrenceMode":1,"billingCycleCount":1}"""))
        val bean = ProductGlobalBean().apply { remarkV2 = "then #firstbuyweek# a week"; num = 7 }
        // The intro phase of 700000 micros is $0.70 and the full phase of 7000000 micros is $7.00;
        // #firstbuyweek# becomes $0.7, with the trailing zero dropped.
        GooglePayProductUtils.updateDisCountProductBean(phase(700000, "$0.70"), phase(7000000, "$7.00"), bean)
        assertEquals("then $0.7 a week", bean.remark)
        // A total of $7.00 over 7 days: #day# becomes $1 (7.0 / 7), and #week# keeps $7.
        assertEquals("$1 a day, $7 a week", ProductRemarkUtils.updateRemark("x", "#day# a day, #week# a week", "$7.00", 7.0, 7))
    }
}
