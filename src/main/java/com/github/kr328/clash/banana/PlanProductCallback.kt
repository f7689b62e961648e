/*
 * Receives the product details query result for the tapped plan. On the UI thread, it either
 * reports the failure or registers a purchase handler and launches the billing flow. A completed
 * purchase is stored, verified with the server and consumed, with PaymentResultCallback handling
 * each outcome.
 */
package com.github.kr328.clash.banana

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.kr328.clash.banana.model.GooglePlan

/**
 * 查询到商品详情后，发起购买流程的回调。
 */
internal class PlanProductCallback(
    private val activity: GooglePayActivity,
    private val plan: GooglePlan,
) : (ProductDetails?, String?) -> Unit {

    override fun invoke(details: ProductDetails?, error: String?) {
        activity.runOnUiThread {
            // With no details, the button is re-enabled and the error text is shown, or a default
            // message if the error is null or empty.
            if (details == null) {
                activity.setPayButtonLoading(false)
                val errMsg = if (!error.isNullOrEmpty()) error else "获取商品信息失败，请稍后重试"
                ToastUtils.showShort(errMsg)
                return@runOnUiThread
            }

            // The handler is registered before the flow is launched so the purchase result has
            // somewhere to go. The second callback does nothing.
            activity.billingManager.setPurchaseCallback(
                { purchase -> handlePurchase(purchase, activity, plan) },
                { }
            )
            activity.billingManager.launchBillingFlow(activity, details)
        }
    }

    companion object {
        private fun handlePurchase(purchase: Purchase, activity: GooglePayActivity, plan: GooglePlan) {
            // Only a PURCHASED state goes on to storage and verification. Any other state just
            // re-enables the button.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                val token = purchase.purchaseToken
                // 持久化保存 purchaseToken + productId，服务端验证成功前不丢失
                SPUtils.getInstance("google_pending_purchases").put(token, plan.basePlanId, false)
                // The uid is sent as stored, even when it is empty, and the plan's basePlanId
                // serves as the product id.
                GooglePayActivity.postVerify(
                    uid = SPUtils.getInstance().getString("cookie_uid", ""),
                    productId = plan.basePlanId,
                    purchaseToken = token,
                    onSuccess = {
                        activity.billingManager.consumePurchase(token, PaymentResultCallback(activity, token, 2))
                    },
                    onFailed = PaymentResultCallback(activity, token, 0),
                    onError = PaymentResultCallback(activity, token, 1)
                )
            } else {
                activity.setPayButtonLoading(false)
            }
        }
    }
}
