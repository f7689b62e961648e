/*
 * Ends a replay-pass token after consumption. The token always leaves processingTokens, and only a
 * successful consume deletes its stored record, so a failed one is retried on a later pass.
 */
package com.github.kr328.clash.banana

import android.util.Log
import com.blankj.utilcode.util.SPUtils

/**
 * 待处理购买在 Google Play 消耗完成后的回调: (ok: Boolean) -> Unit
 */
internal class PendingVerifyCallback(
    private val activity: GooglePayActivity,
    private val token: String,
    private val productId: String,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        activity.processingTokens.remove(token)
        if (arg as Boolean) {
            SPUtils.getInstance("google_pending_purchases").remove(token)
            Log.d("GooglePayActivity", "Resolved pending: $productId")
        }
    }
}
