/*
 * Reports the result of a sign request as a snackbar. A successful reply shows the server's msg
 * field, and any other outcome shows a generic network error.
 */
package com.github.kr328.clash.banana

import com.bananago.speed.R
import com.github.kr328.clash.banana.utils.OkHttpUtils
import okhttp3.Call
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class SignCallback(private val activity: AccelerateActivity) : OkHttpUtils.MyNetCall {

    override fun success(response: Response, body: String) {
        try {
            val json = JSONObject(body)
            val msg = json.getString("msg")
            activity.showSnackbarException(msg, null)

        } catch (e: Exception) {
            // This branch runs when the body is not JSON or has no msg string, so a malformed
            // reply shows the same text as a network failure.
            activity.showSnackbarException(activity.getString(R.string.network_error), null)
        }

    }

    override fun failed(call: Call, e: IOException) {
        activity.showSnackbarException(activity.getString(R.string.network_error), null)
    }
}
