// Stand-in for the Google Play store behind Play Billing's BillingClient, which this host lacks. The start and the tests
// hand it to GooglePayUtil in place of the library's client: it connects at once, answers product details from its
// catalogue (the backend stand-in's products data), owns no purchases, and no payment reaches it: a purchase answers
// unpaid. Only the test-only PaidStore turns it paid.
package com.garvovel.google.base

import android.app.Activity
import android.os.Handler
import android.os.Looper
import backend.StandInServer
import com.android.billingclient.api.*
import com.google.gson.JsonObject

open class PlayStore(private val backend: StandInServer) : BillingClient() {
    protected val ok: BillingResult = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
    private val newDetails = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }

    override fun startConnection(l: BillingClientStateListener) = l.onBillingSetupFinished(ok)
    override fun isReady() = true
    override fun getConnectionState() = ConnectionState.CONNECTED
    override fun endConnection() {}
    override fun isFeatureSupported(f: String) = ok

    /** Each asked-for product that the catalogue sells as the asked type (7.1.1's params name their getters zza/zzb). */
    override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) =
        l.onProductDetailsResponse(ok, (p.zza() as List<*>).map { it as QueryProductDetailsParams.Product }.mapNotNull { details(it.zza(), it.zzb()) })

    /** The purchase screen opens; its outcome reaches the app's purchases listener afterwards, as the store's does. */
    override fun launchBillingFlow(a: Activity, p: BillingFlowParams): BillingResult {
        Handler(Looper.getMainLooper()).post { pay() }
        return ok
    }

    /** No payment reaches this store: the purchase fails unpaid. */
    protected open fun pay() = GooglePayUtil.getInstance().purchasesUpdatedListener.onPurchasesUpdated(
        BillingResult.newBuilder().setResponseCode(BillingResponseCode.ERROR).setDebugMessage("payment not received").build(), null)

    override fun queryPurchasesAsync(p: QueryPurchasesParams, l: PurchasesResponseListener) = l.onQueryPurchasesResponse(ok, emptyList())
    private val notOwned = BillingResult.newBuilder().setResponseCode(BillingResponseCode.ITEM_NOT_OWNED).build()
    override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) = l.onAcknowledgePurchaseResponse(notOwned)
    override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = l.onConsumeResponse(notOwned, p.purchaseToken)

    /** The backend's rows for product [id] (goodsId "product-base plan") of [type]: a subscription's base plans with
     *  their free-trial and first-period offers listed first, or a one-time price; null if it sells none. */
    private fun details(id: String, type: String): ProductDetails? {
        val rows = backend.products().filter { it.s("goodsId").substringBefore('-') == id && it.s("goodsIdType").equals(type, true) }
        if (rows.isEmpty()) return null
        val offers = if (type == ProductType.SUBS) rows.flatMap { r ->
            val plan = "$id-" + r.s("goodsId").substringAfter('-', "")
            val period = period(r["days"].asInt)
            val base = phase(r.s("price"), period, 0)
            listOfNotNull(
                r.s("firstDay").toIntOrNull()?.takeIf { it > 0 }?.let { offer(plan, "trial", phase("0", period(it), 1), base) },
                r.s("firstPrice").ifEmpty { null }?.let { offer(plan, "intro", phase(it, period, 1), base) },
                offer(plan, "", base))
        }.joinToString(",", "\"subscriptionOfferDetails\":[", "]") else "\"oneTimePurchaseOfferDetails\":" + phase(rows[0].s("price"), "", 0)
        val name = rows[0].s("productName")
        return newDetails.newInstance("""{"productId":"$id","type":"$type","title":"$name","name":"$name","description":"",$offers}""")
    }

    private fun offer(plan: String, id: String, vararg phases: String) =
        """{"basePlanId":"$plan","offerId":"$id","offerIdToken":"$plan:$id","offerTags":[],"pricingPhases":[${phases.joinToString(",")}]}"""

    /** One pricing phase in US dollars; [cycles] 0 recurs without end. */
    private fun phase(price: String, period: String, cycles: Int): String {
        val micros = price.toBigDecimal().movePointRight(6).toLong()
        return """{"priceAmountMicros":$micros,"formattedPrice":"${if (micros == 0L) "Free" else "$$price"}","priceCurrencyCode":"USD","billingPeriod":"$period","recurrenceMode":${if (cycles == 0) 1 else 2},"billingCycleCount":$cycles}"""
    }

    private fun period(days: Int) = when {
        days % 365 == 0 -> "P${days / 365}Y"
        days % 30 == 0 -> "P${days / 30}M"
        days % 7 == 0 -> "P${days / 7}W"
        else -> "P${days}D"
    }

    private fun JsonObject.s(k: String) = get(k)?.asString.orEmpty()

    override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = TODO()
    override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = TODO()
    override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = TODO()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = TODO()
    override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = TODO()
    override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = TODO()
    override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = TODO()
    override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = TODO()
    override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = TODO()
    override fun queryPurchaseHistoryAsync(t: String, l: PurchaseHistoryResponseListener) = TODO()
    override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) = TODO()
    override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = TODO()
}
