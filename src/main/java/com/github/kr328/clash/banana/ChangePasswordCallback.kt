package com.github.kr328.clash.banana

import android.app.Activity
import com.bananago.speed.R
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.kr328.clash.banana.utils.OkHttpUtils
import com.google.gson.JsonParser
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

/**
 * Answer of ChangePasswordActivity's password change (kind 1, the only kind its caller passes),
 * with a progress dialog while it runs. The server answers `{ret, msg}`: ret 1 shows msg and
 * closes the screen; otherwise msg is shown on the screen, which stays open.
 */
class ChangePasswordCallback(
    private val target: ChangePasswordActivity,
    activity: Activity,
    msg: String,
    kind: Int
) : OkHttpUtils.CallbackWithDialog(activity, msg) {
    override fun success(response: Response, body: String) {
        // super runs first so that the dialog's own handling is done before the toast or finish.
        super.success(response, body)
        val result = JsonParser.parseString(body).asJsonObject
        // A missing msg is shown as "".
        val message = result["msg"]?.asString ?: ""
        // A missing ret, or any value other than 1, counts as failure.
        if (result["ret"]?.asInt == 1) {
            ToastUtils.showShort(message)
            target.finish()
        } else {
            target.showSnackbarException(message)
        }
    }

    override fun failed(call: Call, e: IOException) {
        super.failed(call, e)
        // On a network failure a fixed string is shown, not the exception's message.
        target.showSnackbarException(StringUtils.getString(R.string.change_password_failed))
    }
}
