/*
 * Reset-password screen. The email-code button is handled by ForgetPasswordClickListener, which
 * starts the countdown in handler once a code is sent. onRestPasswordClick validates the form and
 * posts it to the reset endpoint. The handler and the time field together keep the code button
 * disabled for 60 one-second ticks before re-enabling it, and onDestroy drops any pending tick.
 */
package com.github.kr328.clash.banana

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.view.View
import com.bananago.speed.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.kr328.clash.banana.model.BaseResponse
import com.github.kr328.clash.banana.model.UserInfo
import com.github.kr328.clash.banana.utils.OkHttpUtils
import com.github.kr328.clash.banana.utils.curDomain
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_forget_password.*
import okhttp3.Call
import okhttp3.Response
import java.io.IOException
import java.util.HashMap

class ForgetPasswordActivity : BaseBananaActivity() {
    override fun getLayoutId(): Int = R.layout.activity_forget_password
    override fun initView() {
        BarUtils.transparentStatusBar(this)
    }

    override fun initListener() {
        tvEmailCode.setOnClickListener(ForgetPasswordClickListener(this, 0))
    }

    /**
     * Seconds left in the resend countdown; shared by every message the handler processes, and
     * reset to 60 when it reaches zero.
     */
    private var time = 60

    //Handler
    @SuppressLint("HandlerLeak")
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Each message shows the current value, decrements it and schedules the next tick.
            // Starting at 60, the button reads "60s", "59s" … "1s"; the message after that finds
            // 0, resets time and restores the button's label and enabled state.
            if (time > 0) {
                tvEmailCode.text = "${time--}s"
                sendEmptyMessageDelayed(0, 1000)
            } else {
                time = 60
                tvEmailCode.isEnabled = true
                tvEmailCode.text = StringUtils.getString(R.string.register_get_email_code)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the queued tick stops the countdown from touching views after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null)
    }

    fun onRestPasswordClick(v: View) {
        val email = etEmail.text.toString().trim()
        val password = etPassword.text.toString().trim()
        val confirmPassword = etConfirmPassword.text.toString().trim()
        val emailCode = etEmailCheck.text.toString().trim()
        // Checks run in order, and the first empty field or mismatch shows its snackbar and stops.
        // Values are trimmed, so " abc " and "abc" count as equal passwords.
        if (email.isEmpty()) {
            showSnackbarException(StringUtils.getString(R.string.register_email_empty))
            return
        }
        if (emailCode.isEmpty()) {
            showSnackbarException(StringUtils.getString(R.string.register_email_code_empty))
            return
        }
        if (password.isEmpty()) {
            showSnackbarException(StringUtils.getString(R.string.register_password_empty))
            return
        }
        if (confirmPassword.isEmpty()) {
            showSnackbarException(StringUtils.getString(R.string.register_confirm_password_empty))
            return
        }
        if (password != confirmPassword) {
            showSnackbarException(StringUtils.getString(R.string.password_not_common))
            return
        }
        KeyboardUtils.hideSoftInput(this)
        val params: MutableMap<String, String> = HashMap()
        params["email"] = email
        params["emailcode"] = emailCode
        params["passwd"] = password
        params["repasswd"] = confirmPassword
        // Posted under curDomain rather than getLinkUrl, with the email, the code and both
        // password copies as form fields.
        OkHttpUtils.postDataAsynToNet("$curDomain/password/reset", params, object : OkHttpUtils.CallbackWithDialog(
            mActivity, StringUtils.getString(R.string.logining)
        ) {
            override fun failed(call: Call, e: IOException) {
                super.failed(call, e)
                ToastUtils.showShort(R.string.network_error)
            }

            override fun success(response: Response, result: String) {
                super.success(response, result)
                try {
                    LogUtils.d("LoginActivity", "登录返回值：$result");
                    val baseResponse: BaseResponse<UserInfo> = GsonUtils.getGson().fromJson(
                        result, object : TypeToken<BaseResponse<UserInfo>>() {}.type
                    )
                    // Only code 200 clears the fast-login flag and opens AccelerateActivity with
                    // the returned user. The server's info text is toasted for any code, and a
                    // body that fails to parse shows the network error instead.
                    if (baseResponse.code == 200) {
                        val userInfo = baseResponse.data
                        SPUtils.getInstance().put("isFastLogin", false)
                        AccelerateActivity.start(userInfo)
                    }
                    ToastUtils.showShort(baseResponse.info)
                } catch (e: Exception) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.network_error)
                }
            }
        }, true)
    }
}
