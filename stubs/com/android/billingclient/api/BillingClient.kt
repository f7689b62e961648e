/*
 * Stand-in for Google Play Billing (the Play Store is not here): it connects, but knows no
 * product and completes no purchase, so the app stays unpaid. Only a test's own call to
 * [BillingClient.Store] may list a product or hand the app a purchase.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingResult(val responseCode: Int, val debugMessage: String = "")

class ProductDetails(val productId: String)

class Purchase(val purchaseToken: String, val products: List<String>, val purchaseState: Int) {
    object PurchaseState {
        const val PURCHASED = 1
    }
}

class BillingClient(private val listener: (BillingResult, List<Purchase>?) -> Unit) {
    var isReady = false
        private set

    /**
     * Setup finishes at once, always with OK. The Play library reports setup later through its
     * listener and can report an error.
     */
    fun startConnection(onSetupFinished: (BillingResult) -> Unit) {
        isReady = true
        onSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun endConnection() {
        isReady = false
    }

    fun queryProductDetails(productId: String, onResult: (BillingResult, List<ProductDetails>) -> Unit) {
        onResult(BillingResult(BillingResponseCode.OK), Store.products.filter { it == productId }.map { ProductDetails(it) })
    }

    /** No purchase sheet exists here: the flow cannot start, so no purchase reaches the listener. */
    fun launchBillingFlow(activity: Activity, details: ProductDetails): BillingResult {
        return BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Google Play 不可用")
    }

    fun queryPurchases(onResult: (BillingResult, List<Purchase>) -> Unit) {
        onResult(BillingResult(BillingResponseCode.OK), Store.purchases.toList())
    }

    fun consume(purchaseToken: String, onResult: (BillingResult) -> Unit) {
        val consumed = Store.purchases.removeAll { it.purchaseToken == purchaseToken }
        onResult(BillingResult(if (consumed) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED))
    }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    /** What the store holds for this device; empty unless a test fills it. */
    object Store {
        val products = mutableListOf<String>()
        val purchases = mutableListOf<Purchase>()
    }

    companion object {
        fun newClient(context: Context, listener: (BillingResult, List<Purchase>?) -> Unit) = BillingClient(listener)
    }
}
