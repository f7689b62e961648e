/*
 * Drives a registration screen: it checks nickname, email, an optional email code and a password
 * typed twice, then posts them to the registration endpoint. After the user confirms a dialog, it
 * logs in with the same email and password. A separate button posts the email to a code-sending
 * endpoint and, on success, disables itself while a Handler counts down once a second before
 * enabling it again. A flag set once in initView from the shared user API settings decides whether
 * the email-code row is shown, required and sent. Focus changes repaint the input backgrounds so
 * only the focused field's container looks selected, and two eye icons toggle password masking.
 */
package com.github.kr328.clash

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.ResourcesFlusher

import bridge.Bridge

import com.bananago.speed.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.kr328.clash.banana.AccelerateActivity
import com.github.kr328.clash.banana.model.BaseResponse
import com.github.kr328.clash.banana.model.UserInfo
import com.github.kr328.clash.banana.utils.OkHttpUtils
import com.google.gson.reflect.TypeToken
import com.microsoft.appcenter.http.HttpException

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap
import java.util.regex.Pattern

import okhttp3.Call
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as the focus listener for all five input fields; onRegisterClick and onUserLoginClick
 * take a View argument, matching the signature of layout-bound click handlers.
 */
class RegisterActivity : BaseActivity(), View.OnFocusChangeListener{

    /**
     * Used only as the log tag for the login reply.
     */
    private val TAG = "RegisterActivity"

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }


    override fun initListener() {
        // All five fields share onFocusChange, which maps each field to the view whose background
        // shows the highlight.
        findViewById<EditText>(R.id.etNickname).onFocusChangeListener = this
        findViewById<EditText>(R.id.etEmail).onFocusChangeListener = this
        findViewById<EditText>(R.id.etEmailCheck).onFocusChangeListener = this
        findViewById<EditText>(R.id.etPassword).onFocusChangeListener = this
        findViewById<EditText>(R.id.etConfirmPassword).onFocusChangeListener = this

        findViewById<TextView>(R.id.tvEmailCode).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The email is trimmed before the checks, so input made only of spaces counts as
                // empty.
                val email = findViewById<EditText>(R.id.etEmail).text.trim().toString()
                if (email.isEmpty()){
                    showSnackbarException(ResourcesFlusher.getString(R.string.register_email_empty))
                    return
                }

                val pattern="^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$"
                if (email.length <= 0 || !Pattern.matches(pattern ,email)) {
                    showSnackbarException(ResourcesFlusher.getString(R.string.register_email_malformed))
                    return
                }
                // The keyboard is hidden only after the email passes both checks.
                KeyboardUtils.hideSoftInput(this@RegisterActivity)

                val postBody= HashMap<String, String>()
                postBody["email"] = email

                // The request body carries only the email; any failure shows the same generic
                // network message whatever the exception type.
                OkHttpUtils.postDataAsynToNet(Bridge.getLinkUrl("/auth/send",filesDir.absolutePath),postBody,object :OkHttpUtils.CallbackWithDialog(mActivity,
                    ResourcesFlusher.getString(R.string.sending_code)){
                    override fun failed(call: Call, e: IOException) {
                        super.failed(call, e)
                        showSnackbarException(ResourcesFlusher.getString(R.string.network_error))


                    }

                    override fun success(response: Response, result: String) {
                        super.success(response, result)
                        val jsonObject = JSONObject(result)
                        val ret = jsonObject.getInt("ret")
                        var msg_ = jsonObject.optString("msg")
                        // A missing or empty msg falls back to the generic code-error text, so
                        // this reply never shows a blank snackbar.
                        if (msg_.isNullOrEmpty()) msg_ = ResourcesFlusher.getString(R.string.email_code_error)
                        // Only ret 1 disables the button and starts the countdown; the button
                        // stays disabled until the handler reaches zero, and any other value
                        // leaves it enabled for a retry.
                        if (ret == 1) {
                            findViewById<TextView>(R.id.tvEmailCode).isEnabled = false
                            handler.sendEmptyMessage(0)
                        }
                        // Shown on success and on failure alike, so the server's own text serves
                        // as the success notice.
                        showSnackbarException(msg_ ?: "")

                    }
                }, true)




            }
        })

        findViewById<ImageView>(R.id.ivPassVisiable).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The flag starts false, so the first tap reveals the text and shows the view_on
                // icon; the flag flips only after the view has been updated.
                if (isPasswordVisible) {
                    findViewById<EditText>(R.id.etPassword)
                        .transformationMethod = PasswordTransformationMethod.getInstance()
                    // Moves the cursor to the end after the transformation is replaced, so typing
                    // continues after the existing characters.
                    findViewById<EditText>(R.id.etPassword)
                        .setSelection(findViewById<EditText>(R.id.etPassword).text.length)
                    findViewById<ImageView>(R.id.ivPassVisiable).setImageResource(R.drawable.view_off)
                } else {
                    findViewById<EditText>(R.id.etPassword)
                        .transformationMethod = HideReturnsTransformationMethod.getInstance()
                    findViewById<EditText>(R.id.etPassword)
                        .setSelection(findViewById<EditText>(R.id.etPassword).text.length)
                    findViewById<ImageView>(R.id.ivPassVisiable).setImageResource(R.drawable.view_on)
                }
                isPasswordVisible = !isPasswordVisible
            }
        })

        findViewById<ImageView>(R.id.ivConfirmPassVisiable).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Same toggle as for the password field, but with its own flag, so the two fields
                // can be revealed independently.
                if (isConfirmPasswordVisible) {
                    findViewById<EditText>(R.id.etConfirmPassword)
                        .transformationMethod = PasswordTransformationMethod.getInstance()
                    findViewById<EditText>(R.id.etConfirmPassword)
                        .setSelection(findViewById<EditText>(R.id.etConfirmPassword).text.length)
                    findViewById<ImageView>(R.id.ivConfirmPassVisiable).setImageResource(R.drawable.view_off)
                } else {
                    findViewById<EditText>(R.id.etConfirmPassword)
                        .transformationMethod = HideReturnsTransformationMethod.getInstance()
                    findViewById<EditText>(R.id.etConfirmPassword)
                        .setSelection(findViewById<EditText>(R.id.etConfirmPassword).text.length)
                    findViewById<ImageView>(R.id.ivConfirmPassVisiable).setImageResource(R.drawable.view_on)
                }
                isConfirmPasswordVisible = !isConfirmPasswordVisible
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {


        // A null user API, a null field or any value other than "1" turns the email-code step off;
        // the setting is read only here, so later changes to it are not seen by this screen.
        isEmailCheckEnable = (MainApplication.userApi?.email_yanzheng ?: "") == "1"
        // GONE removes the code row from the layout entirely, so it takes no space when the step
        // is off.
        findViewById<LinearLayout>(R.id.llEmailCode).visibility = if (isEmailCheckEnable) View.VISIBLE else View.GONE

        val tvTermService = findViewById<TextView>(R.id.tvTermService)
        val spanUtils: SpanUtils = SpanUtils.with(tvTermService)

        val agreeAndContinue: String = getString(R.string.term_of_service)
        spanUtils.append(agreeAndContinue)
        //跳转服务协定

        val serviceAndPrivacy: String = getString(R.string.term_of_service1)
        // Only this second piece is clickable; it is drawn in the theme color, and false turns off
        // the underline.
        spanUtils.append(serviceAndPrivacy)
            .setClickSpan(ResourcesFlusher.getColor(R.color.themeColor), false, object : View.OnClickListener{
                override fun onClick(view: View?) {
                    val intent = Intent(mActivity, BrowserActivity::class.java)
                    // The terms URL is built by Bridge from the "/tos" path and the app files
                    // directory, as the other endpoints here are.
                    intent.putExtra("url", Bridge.getLinkUrl("/tos",filesDir.absolutePath))
                    startActivity(intent)
                }
            })
        // create() applies the appended spans to tvTermService; until it is called, none of the
        // text is set.
        spanUtils.create()

}

    /**
     * Seconds left in the resend countdown; it goes back to 60 at zero, so the next send starts
     * over.
     */
    private var time: Int = 60
    private var handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        // Trace: the first message shows "60s" and stores 59, and each later message follows a
        // second after the last until one shows "1s" and stores 0. The next message finds 0,
        // resets to 60 and enables the button again, about 60 seconds after the send.
        override fun handleMessage(msg: Message) {
            if (time > 0) {
                findViewById<TextView>(R.id.tvEmailCode).text = "${time--}s"
                sendEmptyMessageDelayed(0, 1000)
            } else {
                time = 60
                findViewById<TextView>(R.id.tvEmailCode).isEnabled = true
                findViewById<TextView>(R.id.tvEmailCode).text = ResourcesFlusher.getString(R.string.register_get_email_code)
            }
        }
    }



    /**
     * Set in initView; when false, the code field is neither required nor sent.
     */
    private var isEmailCheckEnable=false

    private var isPasswordVisible=false
    //密码是否显示
    private var isConfirmPasswordVisible=false

    /**
     * Views whose backgrounds onFocusChange repaints; the password and code fields appear here as
     * their wrapping LinearLayouts, not the EditTexts, so every one of these ids must exist in the
     * layout.
     */
    private val inputIds: Array<Int> = arrayOf(
        R.id.etNickname,
        R.id.etEmail,
        R.id.llPassword,
        R.id.llConfirmPassword,
        R.id.llEmailCheck
    );

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending countdown message, so handleMessage won't call findViewById after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v != null) {
            // Fields inside llEmailCheck, llPassword and llConfirmPassword are redirected to those
            // containers; nickname and email keep their own ids, which are also in inputIds.
            val selectId = when (v.id) {
                findViewById<EditText>(R.id.etEmailCheck).id -> findViewById<LinearLayout>(R.id.llEmailCheck).id
                findViewById<EditText>(R.id.etPassword).id -> findViewById<LinearLayout>(R.id.llPassword).id
                findViewById<EditText>(R.id.etConfirmPassword).id -> findViewById<LinearLayout>(R.id.llConfirmPassword).id
                else -> v.id
            }
            // hasFocus is not checked, so whichever callback runs last decides the highlight;
            // every other listed view gets the default shape.
            inputIds.forEach {
                val et = findViewById<View>(it)
                if (it == selectId) {
                    et.setBackgroundResource(R.drawable.shape_phone_edit_selected)
                } else {
                    et.setBackgroundResource(R.drawable.shape_phone_edit_default)
                }
            }
        }
    }

    fun onRegisterClick(view: View) {
        // Checks run in screen order and stop at the first failure, so each tap shows at most one
        // message.
        val nickname = findViewById<EditText>(R.id.etNickname).text.toString().trim()
        if (nickname.isEmpty()) {
            showSnackbarException(ResourcesFlusher.getString(R.string.register_nickname_empty))
            return
        }
        val email = findViewById<EditText>(R.id.etEmail).text.toString().trim()
        if (email.isEmpty()) {
            showSnackbarException(ResourcesFlusher.getString(R.string.register_email_empty))
            return
        }
        val emailCheck = findViewById<EditText>(R.id.etEmailCheck).text.toString().trim()
        if (isEmailCheckEnable && emailCheck.isEmpty()) {
            showSnackbarException(ResourcesFlusher.getString(R.string.register_email_code_empty))
            return
        }
        val password = findViewById<EditText>(R.id.etPassword).text.toString().trim()
        if (password.isEmpty()) {
            showSnackbarException(ResourcesFlusher.getString(R.string.register_password_empty))
            return
        }
        val confirmPassword = findViewById<EditText>(R.id.etConfirmPassword).text.toString().trim()
        if (confirmPassword.isEmpty()) {
            showSnackbarException(ResourcesFlusher.getString(R.string.register_confirm_password_empty))
            return
        }
        // Both values are compared after trimming, so "abc " and "abc" count as equal, and the
        // trimmed value is what gets sent.
        if (password != confirmPassword) {
            showSnackbarException(ResourcesFlusher.getString(R.string.password_not_common))
            return
        }

        KeyboardUtils.hideSoftInput(this)
        val postBody= HashMap<String, String>()
        // The device id and the fixed "code" value go with every request; emailcode is added only
        // when the code step is on.
        postBody["device_id"]= DeviceUtils.getUniqueDeviceId()
        postBody["name"] = nickname
        postBody["email"] = email
        postBody["passwd"] = password
        postBody["repasswd"] = confirmPassword
        postBody["code"]="0"
        if (isEmailCheckEnable)  postBody["emailcode"] = emailCheck

        OkHttpUtils.postDataAsynToNet(Bridge.getLinkUrl("/auth/register",filesDir.absolutePath),postBody,object : OkHttpUtils.CallbackWithDialog(mActivity,ResourcesFlusher.getString(R.string.registing)){
            override fun failed(call: Call, e: IOException) {
                super.failed(call, e)
               if (e is ConnectException || e is SocketTimeoutException || e is UnknownHostException) {
                    ToastUtils.showShort(e.message ?: ResourcesFlusher.getString(R.string.network_error))
                }else if (e is HttpException) {
                    ToastUtils.showShort(e.message ?: ResourcesFlusher.getString(R.string.network_error))
                } else {
                    ToastUtils.showShort(e.message ?: ResourcesFlusher.getString(R.string.network_error))
                }
            }

            override fun success(response: Response, result: String) {
                super.success(response, result)
                try {
                    LogUtils.d("LoginActivity","注册返回值："+result)
                    val jsonObject = JSONObject(result)
                    val ret = jsonObject.getInt("ret")
                    val msg_ = jsonObject.optString("msg")
                    // ret 1 means the account was registered; any other value shows the server's
                    // msg, which may be empty.
                    if (ret == 1) {
                        // Stored with commit set to true, so the flag is written synchronously
                        // before the dialog appears.
                        SPUtils.getInstance().put("isFirstRegister",true,true)
                        // The dialog can't be cancelled: Cancel only closes it and stays on this
                        // screen, while OK logs in.
                        AlertDialog.Builder(mActivity)
                            .setTitle(getString(R.string.tips))
                            .setMessage(R.string.register_success_go_login)
                            .setCancelable(false)
                            .setNegativeButton(R.string.cancel,null)
                            .setPositiveButton(R.string.ok, DialogInterface.OnClickListener{ dialog, which ->

                                val username = findViewById<EditText>(R.id.etEmail).text.toString().trim()
                                // Credentials are read again from the fields at click time,
                                // trimmed the same way, rather than reused from the registration
                                // request.
                                val password = findViewById<EditText>(R.id.etPassword).text.toString().trim()
                                KeyboardUtils.hideSoftInput(this@RegisterActivity)
                                val map: MutableMap<String, String> = HashMap()
                                map["username"] = username
                                map["password"] = password
                                OkHttpUtils.postDataAsynToNet(Bridge.getLoginUrl(ResourcesFlusher.getApp().filesDir.absolutePath), map,object : OkHttpUtils.CallbackWithDialog(mActivity,
                                    ResourcesFlusher.getString(R.string.logining)
                                ){
                                    override fun failed(call: Call, e: IOException) {
                                        super.failed(call, e)
                                        showSnackbarException(getString(R.string.network_error))
                                    }

                                    override fun success(response: Response, decodeResult: String) {
                                        super.success(response, decodeResult)
                                        try {
                                            LogUtils.d(TAG,"登录返回值："+decodeResult)
                                            // The login reply is parsed with Gson into
                                            // BaseResponse<UserInfo> rather than by the ret/msg
                                            // form the other two endpoints use; code 200 means
                                            // success.
                                            val result = GsonUtils.getGson().fromJson<BaseResponse<UserInfo>>(decodeResult, object : TypeToken<BaseResponse<UserInfo>>() {}.type)
                                            if (result.code == 200) {
                                                // Saved to preferences under username and password,
                                                // then the UserInfo goes to AccelerateActivity as
                                                // the userInfo extra.
                                                SPUtils.getInstance().put("username", username)
                                                SPUtils.getInstance().put("password", password)
                                                val mainIntent = Intent(mActivity, AccelerateActivity::class.java)
                                                mainIntent.putExtra("userInfo", result.data)
                                                startActivity(mainIntent)
                                                finish()
                                                // Any open LoginActivity is finished too, with no
                                                // exit animation, so no login screen stays in the
                                                // activity list behind AccelerateActivity.
                                                for (activity in ActivityUtils.getActivityList()) {
                                                    if (activity.javaClass == LoginActivity::class.java) {
                                                        activity.finish()
                                                        activity.overridePendingTransition(0, 0)
                                                    }
                                                }
                                            }
                                            // The server's info text is shown whether or not login
                                            // succeeded.
                                            ToastUtils.showShort(result.info)
                                        } catch (e: JSONException) {
                                            e.printStackTrace()
                                            ToastUtils.showShort(R.string.network_error)
                                        }
                                    }

                                }, true)
                            })
                            .show()
                    } else {
                        showSnackbarException(msg_?:"")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A malformed registration reply shows the parser's message, or the network
                    // text when there is none.
                    showSnackbarException(e?.message?:getString(R.string.network_error))
                }

            }



        }, true)
    }

    fun onUserLoginClick(view: View) {
        // Closing this screen is the whole action; nothing entered is kept.
        finish()
    }
}
