/*
 * Used as the postVerify onSuccess during a replay pass. Once the server accepts a token, it
 * consumes the purchase and passes the result to PendingVerifyCallback.
 */
package com.github.kr328.clash.banana

import com.github.kr328.clash.banana.billing.BillingManager

/**
 * 待处理购买在服务端验证成功后，向 Google Play 消耗该购买。
 */
internal class PendingVerifyAction(
    private val activity: GooglePayActivity,
    private val token: String,
    private val productId: String,
) : () -> Unit {

    override fun invoke() {
        billingManager(activity).consumePurchase(
            token,
            PendingVerifyCallback(activity, token, productId)
        )
    }

    companion object {
        /**
         * Reads the lateinit field at call time rather than when the action is built.
         */
        private fun billingManager(activity: GooglePayActivity): BillingManager {
            return activity.billingManager
        }
    }
}
