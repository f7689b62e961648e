/*
 * Ends a purchase started from the pay button. One class serves as the verify-failed,
 * network-error and consume-result callback, chosen by type 0, 1 or 2. Every branch releases the
 * token from processingTokens. Branches 0 and 1 show the server text and re-enable the button.
 */
package com.github.kr328.clash.banana

import android.app.Activity
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils

/**
 * 支付结果回调的合并实现，根据 [type] 区分行为：
 * - type=0: 服务端验证失败
 * - type=1: 服务端网络错误
 * - type=2: Google Play 消耗结果
 */
internal class PaymentResultCallback(
    private val activity: GooglePayActivity,
    private val token: String,
    private val type: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (type) {
            0 -> {
                // 服务端验证失败回调: (msg: String) -> Unit
                activity.processingTokens.remove(token)
                // For types 0 and 1, arg is the message text passed to onFailed or onError.
                ToastUtils.showShort(arg as String)
                activity.setPayButtonLoading(false)
            }
            1 -> {
                // 服务端网络错误回调: (error: String) -> Unit
                activity.processingTokens.remove(token)
                ToastUtils.showShort(arg as String)
                activity.setPayButtonLoading(false)
            }
            2 -> {
                // 消耗结果回调: (ok: Boolean) -> Unit
                val ok = arg as Boolean
                activity.processingTokens.remove(token)
                // The stored record is deleted only when consumption succeeded, so a failed
                // consume leaves it for the next replay pass.
                if (ok) {
                    SPUtils.getInstance("google_pending_purchases").remove(token)
                }
                // The toast, button reset, result and finish are posted to the UI thread because
                // they touch the activity.
                activity.runOnUiThread {
                    ToastUtils.showShort("支付成功，套餐已生效")
                    activity.setPayButtonLoading(false)
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
        }
    }
}
