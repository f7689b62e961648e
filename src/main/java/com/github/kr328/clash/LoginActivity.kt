/*
 * Login screen that sends a phone number and password to a server and opens AccelerateActivity
 * when login succeeds. Two text watchers keep the login button enabled only while neither field
 * has been found empty. Focus listeners move a highlight style between the phone and password
 * rows, and an eye icon switches password masking. onLoginClick checks the fields, posts them as a
 * form to a URL built by Bridge, and parses the reply as BaseResponse<UserInfo>. On code 200 it
 * stores the credentials in preferences, passes the user info on and finishes.
 */
package com.github.kr328.clash

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ResourcesFlusher
import bridge.Bridge
import com.bananago.speed.R
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.kr328.clash.banana.AccelerateActivity
import com.github.kr328.clash.banana.model.BaseResponse
import com.github.kr328.clash.banana.model.UserInfo
import com.github.kr328.clash.banana.utils.OkHttpUtils
import com.google.gson.reflect.TypeToken
import okhttp3.Call
import okhttp3.Response
import java.io.IOException

class LoginActivity : BaseActivity() {
    /**
     * Both flags start false and change only when their own field's text changes. For example, if
     * the user types "138" in the phone field and never touches the password field,
     * isPasswordEmpty stays false and the button is enabled.
     */
    private var isPhoneEmpty = false
    private var isPasswordEmpty = false

    override fun initListener() {
        var et = findViewById<EditText>(R.id.etPhone)
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Only length zero counts as empty here, so a field holding only spaces still
                // enables the button. onLoginClick's own check then rejects that input.
                isPhoneEmpty = 0 == s.length
                val textView = findViewById<TextView>(R.id.tvLogin)
                textView.isEnabled = !isPasswordEmpty && !isPhoneEmpty
            }
        })

        et = findViewById<EditText>(R.id.etPassword)
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                isPasswordEmpty = 0 == s.length
                val textView = findViewById<TextView>(R.id.tvLogin)
                textView.isEnabled = !isPasswordEmpty && !isPhoneEmpty
            }
        })

        // Gaining focus highlights the phone row and dims the password row, and losing focus does
        // the reverse. Because of this, losing focus to any other view leaves the password row
        // highlighted.
        findViewById<EditText>(R.id.etPhone).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    findViewById<EditText>(R.id.etPhone).setBackgroundResource(R.drawable.shape_phone_edit_selected)
                    findViewById<TextView>(R.id.tvPhoneLine).setBackgroundColor(resources.getColor(R.color.themeColor))
                    findViewById<LinearLayout>(R.id.llPassword).setBackgroundResource(R.drawable.shape_phone_edit_default)
                    findViewById<TextView>(R.id.tvPasswordLine).setBackgroundColor(
                        resources.getColor(
                            R.color.subTitleColor
                        )
                    )
                } else {
                    findViewById<EditText>(R.id.etPhone).setBackgroundResource(R.drawable.shape_phone_edit_default)
                    findViewById<TextView>(R.id.tvPhoneLine).setBackgroundColor(resources.getColor(R.color.subTitleColor))
                    findViewById<LinearLayout>(R.id.llPassword).setBackgroundResource(R.drawable.shape_phone_edit_selected)
                    findViewById<TextView>(R.id.tvPasswordLine).setBackgroundColor(
                        resources.getColor(
                            R.color.themeColor
                        )
                    )
                }
            }

        // Mirrors the phone listener. When focus moves between the two fields, both callbacks fire
        // and both set the same end state, whichever order they run in.
        findViewById<EditText>(R.id.etPassword).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    findViewById<LinearLayout>(R.id.llPassword).setBackgroundResource(R.drawable.shape_phone_edit_selected)
                    findViewById<TextView>(R.id.tvPasswordLine).setBackgroundColor(
                        resources.getColor(
                            R.color.themeColor
                        )
                    )
                    findViewById<EditText>(R.id.etPhone).setBackgroundResource(R.drawable.shape_phone_edit_default)
                    findViewById<TextView>(R.id.tvPhoneLine).setBackgroundColor(resources.getColor(R.color.subTitleColor))
                } else {
                    findViewById<LinearLayout>(R.id.llPassword).setBackgroundResource(R.drawable.shape_phone_edit_default)
                    findViewById<TextView>(R.id.tvPasswordLine).setBackgroundColor(
                        resources.getColor(
                            R.color.subTitleColor
                        )
                    )
                    findViewById<EditText>(R.id.etPhone).setBackgroundResource(R.drawable.shape_phone_edit_selected)
                    findViewById<TextView>(R.id.tvPhoneLine).setBackgroundColor(resources.getColor(R.color.themeColor))
                }
            }

        findViewById<ImageView>(R.id.ivPassVisiable).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // isPasswordVisible starts false, so the first tap reveals the password and the
                // second masks it again.
                if (isPasswordVisible) {
                    //隐藏密码
                    findViewById<EditText>(R.id.etPassword).transformationMethod = PasswordTransformationMethod.getInstance()
                    // Moves the cursor to the end after the transformation swap, so typing
                    // continues after the existing text.
                    findViewById<EditText>(R.id.etPassword).setSelection(findViewById<EditText>(R.id.etPassword).text.length)
                    findViewById<ImageView>(R.id.ivPassVisiable).setImageResource(R.drawable.view_off)
                } else {
                    //显示密码
                    findViewById<EditText>(R.id.etPassword).transformationMethod = HideReturnsTransformationMethod.getInstance()
                    findViewById<EditText>(R.id.etPassword).setSelection(findViewById<EditText>(R.id.etPassword).text.length)
                    findViewById<ImageView>(R.id.ivPassVisiable).setImageResource(R.drawable.view_on)
                }
                // Flipped after the branch so the flag always matches the icon that was just set.
                isPasswordVisible = !isPasswordVisible
            }

        })

        // Consume long clicks on the empty area
        findViewById<View>(R.id.viewEmpty).setOnLongClickListener {
            // Returning true reports the long click as handled, so it goes no further.
            true
        }
    }

    /**
     * False means the password is shown masked.
     */
    var isPasswordVisible = false

    fun onForegetPasswordClick(view: View) {
        var intent = Intent(mActivity, BrowserActivity::class.java)
        // Bridge builds the reset-password URL from the app's files directory path, and
        // BrowserActivity reads it from the "url" extra.
        intent.putExtra("url", Bridge.getRestPassUrl(ResourcesFlusher.getApp().filesDir.absolutePath))
        startActivity(intent)
    }

    fun onLoginClick(view: View) {
        val phone = findViewById<EditText>(R.id.etPhone).text.toString()
        val password = findViewById<EditText>(R.id.etPassword).text.toString()
        // The phone is checked before the password, so when both are blank only the phone message
        // is shown. The keyboard is hidden and the request sent only after both checks pass.
        if (ResourcesFlusher.isTrimEmpty(phone)) {
            ToastUtils.showShort(R.string.login_phone_empty)
            return
        }
        if (ResourcesFlusher.isTrimEmpty(password)) {
            ToastUtils.showShort(R.string.login_password_empty)
            return
        }

        KeyboardUtils.hideSoftInput(this)

        // The values are sent as typed, without trimming, under the form keys "username" and
        // "password".
        val queryParams: HashMap<String, String> = HashMap()
        queryParams["username"] = phone
        queryParams["password"] = password
        OkHttpUtils.postDataAsynToNet(
            Bridge.getLoginUrl(ResourcesFlusher.getApp().filesDir.absolutePath),
            queryParams,
            object : OkHttpUtils.CallbackWithDialog(mActivity, ResourcesFlusher.getString(R.string.logining)) {
                override fun failed(call: Call, e: IOException) {
                    // The base callback's handling runs before the error toast.
                    super.failed(call, e)
                    ToastUtils.showShort(R.string.network_error)
                }

                override fun success(response: Response, decodeResult: String) {
                    super.success(response, decodeResult)
                    try {
                        LogUtils.d("LoginActivity", "登录返回值：$decodeResult")
                        // Malformed JSON throws and lands in the catch block. An empty body makes
                        // Gson return null, so reading result.code throws and also ends in the
                        // network error toast.
                        val result =
                            GsonUtils.getGson()
                                .fromJson<BaseResponse<UserInfo>>(
                                    decodeResult,
                                    object : TypeToken<BaseResponse<UserInfo?>?>() {}.type
                                )
                        // Only code 200 counts as success. For any other code, only the server's
                        // info message is shown.
                        if (result.code == 200){
                            // These keys are wiped again if a server entry is saved in
                            // EditServerActivity.
                            SPUtils.getInstance().put("username", phone)
                            SPUtils.getInstance().put("password", password)
                            // 携带用户信息，跳转到加速页
                            val intentAccelerate = Intent(this@LoginActivity.mActivity, AccelerateActivity::class.java)
                            intentAccelerate.putExtra("userInfo", result.data)
                            startActivity(intentAccelerate)
                            // Finishing removes the login screen from the back stack, so pressing
                            // back in AccelerateActivity does not return here.
                            this@LoginActivity.finish()
                        }
                        // Runs on both success and failure, so the server's message is shown even
                        // after navigating away.
                        ToastUtils.showShort(result.info)
                    } catch (e: Exception) {
                        // Any error while parsing or reading the reply is shown to the user as a
                        // network error.
                        e.printStackTrace()
                        ToastUtils.showShort(R.string.network_error)
                    }
                }
            },
            true
        )
    }

    fun onUserRegisterClick(view: View) {
        // Opens the registration screen and leaves this one on the back stack.
        startActivity(Intent(mActivity, RegisterActivity::class.java))
    }

    override fun getLayoutId() = R.layout.activity_login


}
