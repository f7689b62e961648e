package com.github.kr328.clash.banana

import android.app.Activity
import com.bananago.speed.R
import com.blankj.utilcode.util.ToastUtils
import com.github.kr328.clash.banana.utils.OkHttpUtils
import com.google.gson.JsonParser
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

/**
 * The payment status of PayActivity's order: code 0 with result 1 is paid, which closes the
 * screen with RESULT_OK; otherwise the server's message is shown.
 */
class GetPurchaseResultCallback(private val activity: Activity) : OkHttpUtils.CallbackWithDialog(activity) {
    override fun success(response: Response, body: String) {
        super.success(response, body)
        // A body that is not JSON, or a missing field, ends in the catch and shows
        // pay_result_failed.
        try {
            val json = JsonParser.parseString(body).asJsonObject
            // Both conditions must hold. Code 0 with any other result shows the server's message
            // instead.
            if (json["code"].asInt == 0 && json["result"].asInt == 1) {
                ToastUtils.showShort(R.string.pay_success)
                // The result is set before finish. Without it the caller receives RESULT_CANCELED.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else {
                // A missing message throws and is handled by the catch below.
                ToastUtils.showShort(json["message"].asString)
            }
        } catch (e: Exception) {
            ToastUtils.showShort(R.string.pay_result_failed)
        }
    }

    override fun failed(call: Call, e: IOException) {
        super.failed(call, e)
        ToastUtils.showShort(R.string.pay_result_failed)
    }
}
