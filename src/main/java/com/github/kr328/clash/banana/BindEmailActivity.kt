/*
 * Screen where the user enters an email and password to bind an account, forwarding any email
 * passed in as init_email. initView reads that extra, and initListener wires the two field
 * watchers and the password-visibility toggle. onLoginClick validates the input and posts it to
 * bindUrl. A reply with ret 1 clears the stored preferences and restarts the app from
 * SplashActivity; any other reply only shows its message.
 */
package com.github.kr328.clash.banana

import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bananago.speed.R
import com.github.kr328.clash.SplashActivity
import com.github.kr328.clash.banana.utils.OkHttpUtils
import com.github.kr328.clash.banana.utils.bindUrl
import com.github.kr328.clash.databinding.ActivityBindEmailBinding
import java.io.IOException
import okhttp3.Call
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * 绑定邮箱页面
 */
class BindEmailActivity : BaseBananaViewBindingActivity<ActivityBindEmailBinding>() {

    /**
     * Stays empty unless the launching intent carries init_email; it is sent unchanged as the
     * init_email parameter.
     */
    private var initEmail: String = ""

    /**
     * Each text watcher updates its own flag and then enables tvLogin from both flags; both flags
     * start false.
     */
    private var isPhoneEmpty = false
    private var isPasswordEmpty = false

    /**
     * False means the password is currently masked.
     */
    private var isPasswordVisible = false

    override fun getViewBinding(): ActivityBindEmailBinding {
        return ActivityBindEmailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        BarUtils.transparentStatusBar(this)
        intent.getStringExtra("init_email")?.let {
            initEmail = it
        }

    }

    override fun initListener() {
        super.initListener()
        mBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Only a null or zero-length text counts as empty here, so whitespace-only input
                // still enables the button.
                isPhoneEmpty = s == null || s.isEmpty()
                mBinding.tvLogin.isEnabled = !isPasswordEmpty && !isPhoneEmpty
            }
        })

        mBinding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                isPasswordEmpty = s == null || s.isEmpty()
                mBinding.tvLogin.isEnabled = !isPasswordEmpty && !isPhoneEmpty
            }
        })

        mBinding.ivPassVisiable.setOnClickListener {
            if (isPasswordVisible) {
                // 隐藏密码
                mBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                // Keeps the cursor at the end of the text after the transformation changes.
                mBinding.etPassword.setSelection(mBinding.etPassword.text.length)
                mBinding.ivPassVisiable.setImageResource(R.drawable.view_off)
            } else {
                // 显示密码
                mBinding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                mBinding.etPassword.setSelection(mBinding.etPassword.text.length)
                mBinding.ivPassVisiable.setImageResource(R.drawable.view_on)
            }
            // The state is flipped after the branch, so the branch above tested the old state.
            isPasswordVisible = !isPasswordVisible
        }

    }


    fun onLoginClick(view: View) {
        // The text of etPhone is what gets sent as the email parameter.
        val phone = mBinding.etPhone.text.toString()
        val password = mBinding.etPassword.text.toString()

        // Blank or whitespace-only values are rejected here even though the watchers may have
        // enabled the button.
        if (StringUtils.isTrimEmpty(phone)) {
            ToastUtils.showShort(R.string.login_phone_empty)
            return
        }

        if (StringUtils.isTrimEmpty(password)) {
            ToastUtils.showShort(R.string.login_password_empty)
            return
        }

        KeyboardUtils.hideSoftInput(this);
        val urlParams = HashMap<String, String>()
        urlParams["init_email"] = initEmail
        urlParams["email"] = phone
        urlParams["passwd"] = password
        // repasswd is filled with the same password, so the two values always match.
        urlParams["repasswd"] = password
        val deviceId = DeviceUtils.getUniqueDeviceId();
        urlParams["device_id"] = deviceId

        val url = bindUrl

        // Both overrides call super first, so the base callback's handling runs before their own
        // toasts.
        OkHttpUtils.postDataAsynToNet(url, urlParams, object : OkHttpUtils.CallbackWithDialog(mActivity) {
            override fun failed(call: Call, e: IOException) {
                super.failed(call, e)
                ToastUtils.showShort(R.string.network_error)
            }

            override fun success(response: Response, result: String) {
                super.success(response, result)
                try {
                    with(JSONObject(result)) {
                        // getInt throws JSONException when ret is missing, which lands in the
                        // catch below; optString gives an empty string when msg is missing.
                        val ret = getInt("ret")
                        val msg = optString("msg")
                        ToastUtils.showShort(msg)
                        // Only ret 1 counts as success: the default SPUtils store is cleared, all
                        // activities are finished and SplashActivity is started fresh.
                        if (ret == 1) {
                            SPUtils.getInstance().clear()
                            ActivityUtils.finishAllActivities()
                            ActivityUtils.startActivity(SplashActivity::class.java)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A body that cannot be parsed is reported to the user the same way as a
                    // network failure.
                    ToastUtils.showShort(R.string.network_error)
                }
            }
        }, true)
    }

}
