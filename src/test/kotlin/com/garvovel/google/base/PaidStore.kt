package com.garvovel.google.base

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.*
import com.garvovel.google.bean.ProductGlobalBean

/** Test only: the store's side of a purchase that goes through: [bean]'s details, then a purchased order for the app's order id. */
class PaidStore(private val bean: ProductGlobalBean) : BillingClient() {
    private val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
    private val pay = GooglePayUtil.getInstance()

    override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) {
        val phase = """{"priceAmountMicros":4990000,"formattedPrice":"$4.99","priceCurrencyCode":"USD","billingPeriod":"P1W","recurrenceMode":1,"billingCycleCount":0}"""
        val json = """{"productId":"${bean.goodsId}","type":"subs","title":"","name":"","description":"","subscriptionOfferDetails":[{"basePlanId":"${bean.goodsId}-${bean.childGoodsId}","offerIdToken":"offer","offerTags":[],"pricingPhases":[$phase]}]}"""
        l.onProductDetailsResponse(ok, listOf(ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(json)))
    }
    override fun launchBillingFlow(a: Activity, p: BillingFlowParams): BillingResult {
        val purchase = Purchase("""{"orderId":"GPA.1","purchaseState":0,"purchaseToken":"paid","obfuscatedProfileId":"${pay.orderId}"}""", "")
        Handler(Looper.getMainLooper()).post { pay.purchasesUpdatedListener.onPurchasesUpdated(ok, listOf(purchase)) }
        return ok
    }
    override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) = l.onAcknowledgePurchaseResponse(ok)
    override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = l.onConsumeResponse(ok, "paid")
    override fun isReady() = true
    override fun getConnectionState() = ConnectionState.CONNECTED
    override fun startConnection(l: BillingClientStateListener) = l.onBillingSetupFinished(ok)
    override fun endConnection() {}
    override fun isFeatureSupported(f: String) = ok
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
    override fun queryPurchasesAsync(p: QueryPurchasesParams, l: PurchasesResponseListener) = l.onQueryPurchasesResponse(ok, emptyList())
    override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) = l.onQueryPurchasesResponse(ok, emptyList())
    override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = TODO()
}
