/*
 * Runs the phone-and-password login screen. initView styles the status bar and the register
 * prompt, and initListener wires the terms link, the password visibility toggle and two text
 * watchers that enable the login button. Clicks bound by name from the layout start login,
 * registration or password recovery. onLoginClick checks the fields, then posts the form through
 * OkHttpUtils with a progress dialog. The reply is parsed as BaseResponse<UserInfo>, and only code
 * 200 moves on to AccelerateActivity.
 */
package com.github.kr328.clash.banana

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import com.bananago.speed.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.kr328.clash.banana.model.BaseResponse
import com.github.kr328.clash.banana.model.UserInfo
import com.github.kr328.clash.banana.utils.OkHttpUtils
import com.google.gson.reflect.TypeToken

import java.io.IOException
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_login.*

import okhttp3.Call
import okhttp3.Response


class LoginActivity : BaseBananaActivity() {

    /**
     * Tracks whether etPassword currently shows plain text, so each tap on the eye icon flips it
     * to the other state.
     */
    private var isPasswordVisible: Boolean = false
    /**
     * Both emptiness flags start false, so a field that has not been edited yet counts as filled
     * when the other field's watcher sets tvLogin.
     */
    private var isPhoneEmpty: Boolean = false
    private var isPasswordEmpty: Boolean = false


    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initView() {
        //透明状态栏
        BarUtils.transparentStatusBar(this)
        //注册
        val registerSpanUtils = SpanUtils.with(tvRegister)
        // Each setForegroundColor call colours only the segment appended just before it, so the
        // prompt is black and the register link is highlighted.
        registerSpanUtils.append("还有没有账号, ")
        registerSpanUtils.setForegroundColor(Color.parseColor("#000100"))
        registerSpanUtils.append("立即注册")
        registerSpanUtils.setForegroundColor(Color.parseColor("#F9BA17"))
        // create() writes the built spannable back into tvRegister.
        registerSpanUtils.create()
    }

    override fun initListener() {

        //服务条款
        rbTermService.setOnClickListener {
            val intent = Intent(mActivity, BrowserActivity::class.java)
            // Opens the terms of service page in the in-app browser, passing the address through
            // the "url" extra.
            intent.putExtra("url", ApiUtil.getLinkUrl("/tos"))
            startActivity(intent)
        }
        //手机号非空校验
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                isPhoneEmpty = s.isEmpty()
                // The button is enabled only when neither flag is set. For example, phone "138"
                // with password "" keeps it disabled.
                tvLogin.isEnabled = !(isPasswordEmpty || isPhoneEmpty)
            }
        })
        //密码非空校验
        etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                isPasswordEmpty = s.isEmpty()
                tvLogin.isEnabled = !(isPasswordEmpty || isPhoneEmpty)
            }
        })
        //密码显示开关
        ivPassVisiable.setOnClickListener {
            //密码可见：切换隐藏
            if (isPasswordVisible) {
                // Switching the transformation method moves the cursor back to the start, so
                // setSelection puts it back at the end of the text.
                etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                etPassword.setSelection(etPassword.text.length)
                ivPassVisiable.setImageResource(R.drawable.view_off)
            } else {
                etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                etPassword.setSelection(etPassword.text.length)
                ivPassVisiable.setImageResource(R.drawable.view_on)
            }
            isPasswordVisible = !isPasswordVisible
        }
    }

    fun onForegetPasswordClick(view: View) {
        startActivity(Intent(mActivity, ForgetPasswordActivity::class.java))
    }

    /**
     * Whitespace-only input passes the watchers, which use isEmpty, but is rejected here by
     * isTrimEmpty. For example, a phone of "  " enables the button and then shows
     * login_phone_empty.
     */
    fun onLoginClick(view: View) {
        //校验
        val phone = etPhone.text.toString()
        if (StringUtils.isTrimEmpty(phone)) {
            ToastUtils.showShort(R.string.login_phone_empty)
            return
        }
        val password = etPassword.text.toString()
        if (StringUtils.isTrimEmpty(password)) {
            ToastUtils.showShort(R.string.login_password_empty)
            return
        }

        KeyboardUtils.hideSoftInput(this)

        val params = HashMap<String, String>()
        params["username"] = phone
        params["password"] = password
        // The device id is sent together with the credentials under the "device_id" key.
        params["device_id"] = DeviceUtils.getUniqueDeviceId()
        //登录请求
        OkHttpUtils.postDataAsynToNet(
            ApiUtil.getLoginUrl(),
            params,
            object : OkHttpUtils.CallbackWithDialog(mActivity, StringUtils.getString(R.string.logining)) {
                // The super call runs first so the base callback can handle the dialog, and then
                // the network error toast is shown.
                override fun failed(call: Call, e: IOException) {
                    super.failed(call, e)
                    ToastUtils.showShort(R.string.network_error)
                }

                override fun success(httpResponse: Response, json: String) {
                    super.success(httpResponse, json)
                    try {
                        LogUtils.d("LoginActivity", "登录返回值：$json")
                        val response = GsonUtils.getGson().fromJson<BaseResponse<UserInfo>>(
                            json,
                            object : TypeToken<BaseResponse<UserInfo>>() {}.type
                        )
                        // Only code 200 clears the fast-login flag in SharedPreferences and opens
                        // AccelerateActivity with the returned user data. Any other code falls
                        // through to the toast.
                        if (response.code == 200) {
                            //fast_login
                            SPUtils.getInstance().put("isFastLogin", false)
                            //登录成功，进入首页
                            AccelerateActivity.start(response.data)
                        }
                        // The server's info text is shown for every parsed reply, both on success
                        // and on failure.
                        ToastUtils.showShort(response.info)
                    } catch (e: Exception) {
                        // Any exception from parsing or from handling the reply, such as malformed
                        // JSON, is reported as a network error.
                        e.printStackTrace()
                        ToastUtils.showShort(R.string.network_error)
                    }

                }
            },
            true
        )
    }

    fun onUserRegisterClick(view: View) {
        startActivity(Intent(mActivity, RegisterActivity::class.java))
    }
}
