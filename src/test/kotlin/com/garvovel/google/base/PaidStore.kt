package com.garvovel.google.base

import backend.StandInServer
import com.android.billingclient.api.Purchase

/** Test only: the Play store stand-in turned paid: a purchase comes back purchased, for the order the app named. */
class PaidStore(backend: StandInServer) : PlayStore(backend) {
    override fun pay() = GooglePayUtil.getInstance().run {
        purchasesUpdatedListener.onPurchasesUpdated(ok, listOf(Purchase("""{"orderId":"GPA.1","purchaseState":0,"purchaseToken":"paid","obfuscatedProfileId":"$orderId"}""", "")))
    }
}
