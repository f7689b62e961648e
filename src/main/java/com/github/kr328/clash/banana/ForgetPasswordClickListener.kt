/*
 * Click handler whose kind picks the action. Kind 0, bound to ForgetPasswordActivity's email-code
 * button, checks the email and posts it to the send-code endpoint. When the server answers ret 1,
 * it disables the button and starts the activity's countdown handler. Any other kind treats the
 * target as a SharePosterDialog, dismisses it and passes a bitmap of its share area to the
 * dialog's share callback.
 */
package com.github.kr328.clash.banana

import android.view.View
import com.bananago.speed.R
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ImageUtils
import com.github.kr328.clash.banana.utils.OkHttpUtils
import com.github.kr328.clash.banana.utils.getLinkUrl
import com.github.kr328.clash.banana.weight.SharePosterDialog
import kotlinx.android.synthetic.main.activity_forget_password.*
import okhttp3.Call
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.HashMap
import java.util.regex.Pattern

class ForgetPasswordClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
                this.target.let {
                    (it as ForgetPasswordActivity).run {
                        val email = etEmail.text.toString().trim()
                        if (email.isEmpty()) {
                            showSnackbarException(StringUtils.getString(R.string.register_email_empty))
                            return
                        }
                        if (email.isEmpty() || !Pattern.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*\$", email)) {
                            showSnackbarException(StringUtils.getString(R.string.register_email_malformed))
                            return
                        }
                        // While the request runs, a dialog shows the sending-code text; a network
                        // failure reports the network error.
                        KeyboardUtils.hideSoftInput(this)
                        val params: MutableMap<String, String> = HashMap()
                        params["email"] = email
                        OkHttpUtils.postDataAsynToNet(
                            getLinkUrl("/auth/sendEmailCode"),
                            params,
                            object : OkHttpUtils.CallbackWithDialog(
                                mActivity, StringUtils.getString(R.string.sending_code)
                            ) {
                                override fun failed(call: Call, e: IOException) {
                                    super.failed(call, e)
                                    it.showSnackbarException(StringUtils.getString(R.string.network_error))
                                }

                                override fun success(response: Response, result: String) {
                                    super.success(response, result)
                                    // A non-JSON body shows the network error; a missing "ret"
                                    // counts as refused.
                                    val jsonOB = try { JSONObject(result) } catch (e: JSONException) {
                                        it.showSnackbarException(StringUtils.getString(R.string.network_error))
                                        return
                                    }
                                    val ret = jsonOB.optInt("ret")

                                    // optString gives an empty string for an absent "msg", which
                                    // falls back to the generic code-error text; the message is
                                    // shown whether or not the code was sent.
                                    var msg = jsonOB.optString("msg")
                                    if (msg.isNullOrEmpty()) {
                                        msg = StringUtils.getString(R.string.email_code_error)
                                    }
                                    if (ret == 1) {
                                        // Disabling the button before the first tick blocks a
                                        // second request until the handler re-enables it at the
                                        // end of the countdown.
                                        tvEmailCode.isEnabled = false
                                        handler.sendEmptyMessage(0)
                                    }
                                    showSnackbarException(msg)
                                }
                            },
                            true
                        )
                    }
                }
            }
            else -> {
                this.target.let {
                    (it as SharePosterDialog).run {
                        this.dismiss()
                        // The bitmap is taken from the flShare view after the dialog is dismissed,
                        // and this listener always passes false as the second argument.
                        onShareClickListener.invoke(
                            ImageUtils.view2Bitmap(findViewById(R.id.flShare)),
                            false
                        )
                    }
                }
            }
        }
    }
}
