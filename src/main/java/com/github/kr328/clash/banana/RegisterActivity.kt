/*
 * Drives a sign-up screen that checks a nickname, email, password and optional email code, posts
 * them to the register endpoint, and then offers to log in straight away. The email-code button
 * posts to the send endpoint and, on a ret of 1, starts a one-second countdown run by the handler,
 * which shares the time counter with it. Whether the code row is shown and sent is fixed once in
 * initView from the application's notice info. Successful sign-ups are counted per calendar day in
 * a SharedPreferences file named after the date, and the register click refuses once that count
 * reaches two. A confirmed success chains a login request whose user data opens the accelerate
 * screen.
 */
package com.github.kr328.clash.banana

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bananago.speed.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.HttpException
import com.github.kr328.clash.MainApplication
import com.github.kr328.clash.banana.model.BaseResponse
import com.github.kr328.clash.banana.model.UserInfo
import com.github.kr328.clash.banana.utils.OkHttpUtils
import com.github.kr328.clash.banana.utils.OkHttpUtils.CallbackWithDialog
import com.google.gson.reflect.TypeToken
import okhttp3.Call
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date
import java.util.HashMap
import java.util.regex.Pattern

class RegisterActivity : BaseBananaActivity(), View.OnFocusChangeListener
{
    val TAG = "RegisterActivity"
    // Seconds left on the email-code countdown; only the handler decrements it and puts it back to
    // 60 when it reaches 0.
    var time = 60
    // Each message shows the current count, decrements it and re-posts itself one second later;
    // starting from 60 the label reads 60s down to 1s, then the next message finds time at 0,
    // restores 60 and re-enables the button with its original text.
    var handler: Handler = object : Handler()
    {
        @SuppressLint("HandlerLeak")
        override fun handleMessage(msg: Message)
        {
            if (time > 0)
            {
                findViewById<TextView>(R.id.tvEmailCode).text = (time--).toString() + "s"
                sendEmptyMessageDelayed(0, 1000)
            }
            else
            {
                time = 60
                findViewById<TextView>(R.id.tvEmailCode).isEnabled = true
                findViewById<TextView>(R.id.tvEmailCode).text = StringUtils.getString(R.string.register_get_email_code)
            }
        }
    }
    // Decides both whether the code row is visible and whether register requires and sends
    // emailcode.
    var isEmailCheckEnable = false
    override fun getLayoutId(): Int
    {
        return R.layout.activity_register
    }

    // Every lookup here goes through findViewById, so this must run after the layout from
    // getLayoutId is in place.
    override fun initListener()
    {
        findViewById<EditText>(R.id.etNickname).onFocusChangeListener = this
        findViewById<EditText>(R.id.etEmail).onFocusChangeListener = this
        findViewById<EditText>(R.id.etEmailCheck).onFocusChangeListener = this
        findViewById<EditText>(R.id.etPassword).onFocusChangeListener = this
        findViewById<EditText>(R.id.etConfirmPassword).onFocusChangeListener = this
        findViewById<TextView>(R.id.tvEmailCode).setOnClickListener(View.OnClickListener {
            val email = findViewById<EditText>(R.id.etEmail).text.toString().trim()
            if (email.isEmpty())
            {
                showSnackbarException(StringUtils.getString(R.string.register_email_empty))
                return@OnClickListener
            }
            if (email.length > 0 && !Pattern.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*\$", email))
            {
                showSnackbarException(StringUtils.getString(R.string.register_email_malformed))
                return@OnClickListener
            }
            KeyboardUtils.hideSoftInput(this)
            val params = HashMap<String, String>()
            params["email"] = email
            val url: String = NetUtils.getLinkUrl(url = "/auth/send")
            // The dialog-bearing callback shows the sending text while the request runs; each
            // override calls its base method first.
            OkHttpUtils.postDataAsynToNet(url, params, object : CallbackWithDialog(
                mActivity,
                StringUtils.getString(R.string.sending_code)
            )
            {
                override fun failed(call: Call, e: IOException)
                {
                    super.failed(call, e)
                    showSnackbarException(StringUtils.getString(R.string.network_error))
                }

                override fun success(call: Response, response: String)
                {
                    super.success(call, response)
                    // A body that isn't JSON ends here with the generic network error and leaves
                    // the button enabled.
                    val jsonObject = try { JSONObject(response) } catch (e: JSONException) {
                        showSnackbarException(StringUtils.getString(R.string.network_error))
                        return
                    }
                    // A missing ret reads as 0, so only an explicit 1 locks the button and starts
                    // the countdown; the server message, or the email-code fallback when it is
                    // blank, is shown in both cases.
                    val ret = jsonObject.optInt("ret")
                    var msg = jsonObject.optString("msg")
                    if (msg == null || msg.isEmpty())
                    {
                        msg = StringUtils.getString(R.string.email_code_error)
                    }
                    if (ret == 1)
                    {
                        // Stays disabled until the countdown reaches zero, so a second send cannot
                        // be started while the handler is ticking.
                        findViewById<TextView>(R.id.tvEmailCode).isEnabled = false
                        handler.sendEmptyMessage(0)
                    }
                    showSnackbarException(msg)
                }
            }, true)
        })
        // A false flag means the field is masked; a click swaps in HideReturnsTransformationMethod
        // to show the text with the view_on icon, and the next click masks it again.
        findViewById<ImageView>(R.id.ivPassVisiable).setOnClickListener(View.OnClickListener {
            if (isPasswordVisible)
            {
                findViewById<EditText>(R.id.etPassword).transformationMethod =
                    PasswordTransformationMethod.getInstance()
                // Puts the cursor back at the end of the text after the transformation is swapped.
                findViewById<EditText>(R.id.etPassword).setSelection(findViewById<EditText>(R.id.etPassword).text.length)
                findViewById<ImageView>(R.id.ivPassVisiable).setImageResource(R.drawable.view_off)
            }
            else
            {
                findViewById<EditText>(R.id.etPassword).transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                findViewById<EditText>(R.id.etPassword).setSelection(findViewById<EditText>(R.id.etPassword).text.length)
                findViewById<ImageView>(R.id.ivPassVisiable).setImageResource(R.drawable.view_on)
            }
            isPasswordVisible = !isPasswordVisible
        })
        // Same toggle as above, kept apart for the confirm field through its own flag.
        findViewById<ImageView>(R.id.ivConfirmPassVisiable).setOnClickListener(View.OnClickListener {
            if (isConfirmPasswordVisible)
            {
                findViewById<EditText>(R.id.etConfirmPassword).transformationMethod =
                    PasswordTransformationMethod.getInstance()
                findViewById<EditText>(R.id.etConfirmPassword).setSelection(findViewById<EditText>(R.id.etConfirmPassword).text.length)
                findViewById<ImageView>(R.id.ivConfirmPassVisiable).setImageResource(R.drawable.view_off)
            }
            else
            {
                findViewById<EditText>(R.id.etConfirmPassword).transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                findViewById<EditText>(R.id.etConfirmPassword).setSelection(findViewById<EditText>(R.id.etConfirmPassword).text.length)
                findViewById<ImageView>(R.id.ivConfirmPassVisiable).setImageResource(R.drawable.view_on)
            }
            isConfirmPasswordVisible = !isConfirmPasswordVisible
        })
    }

    override fun initView()
    {
        BarUtils.transparentStatusBar(this)
        // A null notice info leaves the check off, so the code row is hidden and no emailcode is
        // required.
        isEmailCheckEnable = MainApplication.newNoticeInfo?.isEmail_verify() ?: false
        findViewById<LinearLayout>(R.id.llEmailCode).visibility = if (isEmailCheckEnable) View.VISIBLE else View.GONE
        // 富文本设置
        val tvLogin = findViewById<TextView>(R.id.tvLogin)
        val spanUtils = SpanUtils.with(tvLogin)
        spanUtils.append("已经有账号, ")
            .setForegroundColor(Color.parseColor("#000100"))
        spanUtils.append("立即登录").setForegroundColor(Color.parseColor("#F9BA17"))
        spanUtils.create()
    }

    // Both start masked and are flipped only by the eye-icon click handlers.
    var isPasswordVisible = false
    var isConfirmPasswordVisible = false

    override fun onDestroy()
    {
        super.onDestroy()
        // Drops pending countdown messages so no tick looks up views after the activity is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean)
    {
        if (v != null)
        {
            when (v.getId())
            {
                findViewById<EditText>(R.id.etEmailCheck).getId() -> findViewById<LinearLayout>(R.id.llEmailCheck).getId()
                findViewById<EditText>(R.id.etPassword).getId() -> findViewById<LinearLayout>(R.id.llPassword).getId()
                findViewById<EditText>(R.id.etConfirmPassword).getId() -> findViewById<LinearLayout>(R.id.llConfirmPassword).getId()
                else -> v.getId()
            }
        }
    }

    // Checks the fields in a fixed order and reports only the first problem: email, then code
    // (only when checks are on), password, confirmation, then equality of the two passwords; the
    // nickname is not checked and may be sent empty.
    fun onRegisterClick(view: View?)
    {
        //检查是否填写了所有注册所需字段
        val nicheng = findViewById<EditText>(R.id.etNickname).text.toString().trim()
        val zhanghao = findViewById<EditText>(R.id.etEmail).text.toString().trim()
        val mima = findViewById<EditText>(R.id.etPassword).text.toString().trim()
        val quemima = findViewById<EditText>(R.id.etConfirmPassword).text.toString().trim()
        val yanzhengma = findViewById<EditText>(R.id.etEmailCheck).text.toString().trim()
        val invite = findViewById<EditText>(R.id.etInvivateCode).text.toString().trim()
        var ref = invite
        // An empty invite field is sent as code "0".
        if (TextUtils.isEmpty(ref))
        {
            ref = "0"
        }
        if (zhanghao.isEmpty())
        {
            showSnackbarException(StringUtils.getString(R.string.register_email_empty))
            return
        }
        if (isEmailCheckEnable && yanzhengma.isEmpty())
        {
            showSnackbarException(StringUtils.getString(R.string.register_email_code_empty))
            return
        }
        if (mima.isEmpty())
        {
            showSnackbarException(StringUtils.getString(R.string.register_password_empty))
            return
        }
        if (quemima.isEmpty())
        {
            showSnackbarException(StringUtils.getString(R.string.register_confirm_password_empty))
            return
        }
        if (mima != quemima)
        {
            showSnackbarException(StringUtils.getString(R.string.password_not_common))
            return
        }
        // The date string names the SharedPreferences file, so each day starts a fresh count of 0;
        // after two successful sign-ups on one day, a third attempt is refused here until the date
        // changes.
        val today = TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
        val registerTimes = SPUtils.getInstance(today).getInt("todayRegisterTimes", 0)
        if (registerTimes >= 2)
        {
            showSnackbarException("每天注册不能超过两次!")
            return
        }
        KeyboardUtils.hideSoftInput(this)
        val params = HashMap<String, String>()
        params["device_id"] = DeviceUtils.getUniqueDeviceId()
        params["name"] = nicheng
        params["email"] = zhanghao
        params["passwd"] = mima
        params["repasswd"] = quemima
        params["code"] = ref
        // emailcode is only added when checks are on, matching the visibility of the code row.
        if (isEmailCheckEnable)
        {
            params["emailcode"] = yanzhengma
        }
        val url = NetUtils.getLinkUrl(url = "/auth/register")
        OkHttpUtils.postDataAsynToNet(url, params, object : CallbackWithDialog(
            mActivity,
            StringUtils.getString(R.string.registing)
        )
        {
            override fun failed(call: Call, e: IOException)
            {
                super.failed(call, e)
                // Every failure toasts the exception's message, falling back to the network error
                // text when the exception has none.
                if (e is ConnectException || e is SocketTimeoutException || e is UnknownHostException || e is HttpException)
                {
                    ToastUtils.showShort(e.message ?: StringUtils.getString(R.string.network_error))
                }
                else
                {
                    ToastUtils.showShort(e.message ?: StringUtils.getString(R.string.network_error))
                }
            }

            override fun success(call: Response, response: String)
            {
                super.success(call, response)
                try
                {
                    LogUtils.d("LoginActivity", "注册返回值：$response")
                    val jsonObject = JSONObject(response)
                    // getInt throws JSONException when ret is missing or not numeric, which the
                    // catch below turns into a snackbar with its message.
                    val ret = jsonObject.getInt("ret")
                    val msg = jsonObject.optString("msg")
                    if (ret == 1)
                    {
                        //注册成功
                        //更新本地注册次数
                        val sp = SPUtils.getInstance(
                            TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
                        )
                        val todayRegisterTimes = sp.getInt("todayRegisterTimes", 0)
                        sp.put("todayRegisterTimes", todayRegisterTimes + 1, false)
                        // Written to the default SharedPreferences file, separate from the dated
                        // counter.
                        SPUtils.getInstance().put("isFirstRegister", true)
                        val dialog = AlertDialog.Builder(mActivity)
                        dialog.setTitle(getString(R.string.tips))
                        dialog.setMessage(R.string.register_success_go_login)
                        // Back or an outside tap won't dismiss it; cancel only closes the dialog,
                        // while OK starts the login.
                        dialog.setCancelable(false)
                        dialog.setNegativeButton(R.string.cancel, null)
                        dialog.setPositiveButton(R.string.ok) { dialog, which ->
                            val requestParams = HashMap<String, String>()
                            // The fields are read again when OK is pressed, so the login sends
                            // whatever the email and password fields hold at that moment, not the
                            // values just registered.
                            val userName: String = findViewById<EditText>(R.id.etEmail).text.toString().trim()
                            val password: String = findViewById<EditText>(R.id.etPassword).text.toString().trim()
                            KeyboardUtils.hideSoftInput(this@RegisterActivity)
                            requestParams["username"] = userName
                            requestParams["password"] = password
                            requestParams["device_id"] = DeviceUtils.getUniqueDeviceId()
                            val loginUrl = NetUtils.getLoginUrl()
                            OkHttpUtils.postDataAsynToNet(loginUrl, requestParams, object : CallbackWithDialog(
                                mActivity,
                                StringUtils.getString(R.string.logining)
                            )
                            {
                                override fun failed(
                                    call: Call,
                                    e: IOException
                                )
                                {
                                    super.failed(call, e)
                                    showSnackbarException(getString(R.string.network_error))
                                }

                                override fun success(
                                    call: Response,
                                    response: String
                                )
                                {
                                    super.success(call, response)
                                    try
                                    {
                                        LogUtils.d(TAG, "登录返回值：$response")
                                        // The TypeToken keeps the generic UserInfo type so Gson
                                        // can fill the data field.
                                        val response1: BaseResponse<UserInfo> =
                                            GsonUtils.getGson().fromJson(response, object : TypeToken<BaseResponse<UserInfo>>() {}.type)
                                        // Only code 200 clears the fast-login flag and opens the
                                        // accelerate screen, while the server's info text is
                                        // toasted whatever the code; a 200 with null data throws
                                        // at the !! and ends in the catch below with the network
                                        // error toast.
                                        if (response1.code == 200)
                                        {
                                            SPUtils.getInstance().put("isFastLogin", false)
                                            AccelerateActivity.start(response1.data!!)
                                        }
                                        ToastUtils.showShort(response1.info)
                                    }
                                    catch (e: Exception)
                                    {
                                        e.printStackTrace()
                                        ToastUtils.showShort(R.string.network_error)
                                    }
                                }
                            }, true)
                        }
                        dialog.show()
                    }
                    else
                    {
                        showSnackbarException(msg)
                    }
                }
                catch (e: JSONException)
                {
                    e.printStackTrace()
                    showSnackbarException(e.message ?: getString(R.string.network_error))
                }
            }
        }, true)
    }

    // Finishes every LoginActivity in ActivityUtils's list without a transition animation, then
    // starts a fresh one and closes this screen, so a single new login screen ends up on top.
    fun onUserLoginClick(view: View?)
    {
        // 如果有登录界面 则关闭
        val activities = ActivityUtils.getActivityList()
        for (activity in activities)
        {
            if (activity.javaClass == LoginActivity::class.java)
            {
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
        }
        // 启动登录界面
        ActivityUtils.startActivity(LoginActivity::class.java)
        finish()
    }
}
