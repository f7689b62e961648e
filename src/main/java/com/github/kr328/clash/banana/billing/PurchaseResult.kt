/*
 * Outcome of a purchase: the Purchase on success, user cancellation, or an error message.
 */
package com.github.kr328.clash.banana.billing

import com.android.billingclient.api.Purchase

sealed class PurchaseResult {
    data class Success(val purchase: Purchase) : PurchaseResult()
    object Cancelled : PurchaseResult()
    data class Error(val message: String) : PurchaseResult()
}
