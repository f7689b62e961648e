/*
 * Runs the startup screen. It checks the app signature and a stored availability flag, resolves a
 * list of API base URLs from entrance addresses, and then drives the start-up flow through a
 * Handler. initData fills the shared domains list in MainApplication and sends the first message.
 * The handler starts the config fetch, waits out the optional splash-image countdown, compares
 * device time with a server clock and then calls autoLogin. autoLogin walks through domains by the
 * shared domainsIndex until /user/api answers with code 200, stores the result in userApi and
 * opens AccelerateActivity, or shows an error dialog when it runs out of domains.
 */
package com.github.kr328.clash

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.ResourcesFlusher
import bridge.Bridge
import com.bananago.speed.R
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.github.kr328.clash.MainApplication.Companion.config
import com.github.kr328.clash.MainApplication.Companion.domains
import com.github.kr328.clash.MainApplication.Companion.domainsIndex
import com.github.kr328.clash.MainApplication.Companion.userApi
import com.github.kr328.clash.model.UserApi
import com.github.kr328.clash.banana.AccelerateActivity
import com.github.kr328.clash.banana.utils.OkHttpUtils
import com.github.kr328.clash.banana.utils.curDomain
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class SplashActivity : BaseActivity() {
    /**
     * Seconds left on the splash-image countdown; the handler also treats the value 3 as its first
     * message and starts the config fetch then.
     */
    private var time = 3
    /**
     * The three splash-image settings are read from preferences once, on first access, so changes
     * made during this activity's life are not seen.
     */
    private val startImgSwitch by lazy {
        SPUtils.getInstance().getBoolean("startImgSwitch", true)
    }
    private val startImgUrl by lazy {
        SPUtils.getInstance().getString("startImgUrl")
    }

    private val startImgLinkUrl by lazy {
        SPUtils.getInstance().getString("startImgLinkUrl")
    }
    /**
     * Memory and disk caching, an image stretched to fill the view and a 100 ms fade-in for the
     * splash image.
     */
    private val mOptions = DisplayImageOptions.Builder()
        .cacheInMemory(true)//设置下载的图片是否缓存到内存中
        .cacheOnDisk(true)//设置下载好的图片是否缓存到sd卡中
        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
        .displayer(FadeInBitmapDisplayer(100))
        .build()
    companion object {
        private const val TAG = "SplashActivity"
        // Remaining config retries, kept in the companion so every getConfig call shares it; a
        // successful parse resets it to 3.
        var retryConfigTime=3
    }

    /**
     * Receives the message sent by initData once a base URL is known, and re-sends itself every
     * second while the countdown runs.
     */
    private val handler = object : Handler() {
        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // With the countdown active, time is 3 only on the first message, so the config is
            // requested once; without it, the handler runs just once.
            if(time==3){
                getConfig()
            }
            // Post-decrement shows the old value, so messages show 3s, 2s and 1s. The fourth
            // message, with time at 0, moves on, so the image stays about three seconds.
            if (time > 0&&startImgSwitch&&!startImgUrl.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tvSkip).text = (time--).toString() + "s"
                this.sendEmptyMessageDelayed(0, 1000)
                return
            }
            launch {
                // Any network error, non-success status or unexpected body counts as a passing
                // check, so only a clock difference reported by a reachable server can stop the
                // flow.
                var  checkResult  = withContext(Dispatchers.IO) {
                    try {
                        val request = Request.Builder().get().url("http://api.m.taobao.com/rest/api3.do?" +
                                "api=mtop.common.getTimestamp").build()
                        val builder = OkHttpClient.Builder()//创建okhttp的对象
                        builder.connectTimeout(10, TimeUnit.SECONDS)
                        builder.readTimeout(10, TimeUnit.SECONDS)
                        builder.writeTimeout(10, TimeUnit.SECONDS)
                        val response = builder.build().newCall(request).execute()
                        if (response.isSuccessful) {
                            val text =  response.body?.string() ?: ""
                            val root = JsonParser.parseString(text).asJsonObject
                            val serverTime: Long = (root["data"] as JsonObject)["t"].asLong
                            val localTime: Long = System.currentTimeMillis()
                            // Milliseconds become whole seconds by division that truncates toward
                            // zero. For example, server 1,000,045,000 and local 1,000,000,000 give
                            // 45, which fails, while a difference of -30,900 ms gives -30, which
                            // passes.
                            val timeDiff =( serverTime - localTime)/1000
                            timeDiff>=-30&&timeDiff<=30
                        }else {
                            // The body is not read on this branch, so the response is closed here
                            // to release it.
                            response.close()
                            true
                        }
                    } catch (e: Exception) {
                       true
                    }
                }
                // The dialog cannot be cancelled, so the user must confirm it, and login still
                // runs afterward.
                if(!checkResult) {
                    val builder = AlertDialog.Builder(this@SplashActivity)
                    builder.setTitle(getString(R.string.tips))
                    builder.setMessage(ResourcesFlusher.getString(R.string.check_time_hint))
                    builder.setCancelable(false)
                    builder.setPositiveButton(
                        R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                       autoLogin()
                    }
                    builder.show()
                }else{
                    autoLogin()
                }
            }
        }
    }
    /**
     * Calls itself again for each retry, so every attempt starts a new coroutine through launch,
     * and the check after withContext sees the userApi set by that attempt.
     */
    private fun autoLogin(){
        launch {
            userApi = withContext(Dispatchers.IO) {
                val response = try {
                    // saveBaseUrl stores the next domain under the same filesDir before each
                    // retry, and the link URL is built from that directory.
                    OkHttpUtils.getDataSynFromNet(Bridge.getLinkUrl("/user/api", filesDir.absolutePath))
                } catch (e: Exception) {
                    null
                }
                // A failed request, a non-success status, a body that is not JSON, a missing "code"
                // or a code other than 200 all give null.
                if(response != null && response.isSuccessful) {
                    val text= try { response.body?.string() ?: "" } catch (e: IOException) { "" }
                    val jsonObject= try { JSONObject(text) } catch (e: JSONException) { JSONObject() }
                    val code=jsonObject.optInt("code")
                    val data=jsonObject.optJSONObject("data")
                    when(code){
                        200->{
                            val url = data?.optString("url")
                            val qq = data?.optString("qq")
                            val email = data?.optString("email")
                            val qiandao = data?.optString("qiandao")
                            val qiandaoTime = data?.optString("qiandao_time")
                            val emailYanzheng = data?.optString("email_yanzheng")
                            val five = data?.optString("five")
                            val qqStart = data?.optString("QQ_start")
                            val a2 = data?.optString("a2")
                            val a3 = data?.optString("a3")
                            val a4 = data?.optString("a4")
                            UserApi(
                                url,
                                qq,
                                email,
                                qiandao,
                                qiandaoTime,
                                emailYanzheng,
                                five,
                                qqStart,
                                a2,
                                a3,
                                a4
                            )
                        }
                        else->null
                    }
                }else {
                    response?.close()
                    null
                }
            }
            // A non-empty QQ_start value is persisted and shown at once, so initView can show it
            // on the next launch before login completes.
            userApi?.QQ_start?.let { qqStart ->
                if (qqStart.isNotEmpty()) {
                    SPUtils.getInstance().put("QQ_start",userApi!!.QQ_start,true)
                    findViewById<TextView>(R.id.tvQQ).text = qqStart
                }
            }
            if(userApi==null){
                // Example with two domains and domainsIndex at 0: a failed call retries
                // domains[0], then domains[1], and the third failure reaches the dialog, since 2
                // is not below the size.
                if(domainsIndex<domains.size){
                    val domain= domains[domainsIndex++]
                    Bridge.saveBaseUrl(domain,filesDir.absolutePath)
                    curDomain = domain
                    autoLogin()
                }else{
                    // Confirming this non-cancellable dialog is the only way out, and it finishes
                    // the activity.
                    val builder = AlertDialog.Builder(this@SplashActivity.mActivity)
                    builder.setTitle(R.string.tips)
                    builder.setMessage(R.string.init_error)
                    builder.setPositiveButton(R.string.ok){ _,_->
                        finish()
                    }
                    builder.setCancelable(false)
                    builder.show()
                }
            }else{
                // The auto-logging-in hint and the quick account only when no cookie_uid is
                // stored. In both cases the notice is loaded and the next activity is started.
                val cookieUid = SPUtils.getInstance().getString("cookie_uid", "")
                if (cookieUid.isEmpty()) {
                    findViewById<TextView>(R.id.tvSkip).setText(R.string.auto_logining)
                    withContext(Dispatchers.IO) { MainApplication.fastLogin() }
                }
                // withContext suspends until fast login and notice loading return, so both finish
                // before the next activity is started.
                withContext(Dispatchers.IO) { MainApplication.loadNotice() }
                startActivity(Intent(this@SplashActivity.mActivity, AccelerateActivity::class.java))
                finish()
            }
        }
    }

    /**
     * Requests the config asynchronously without holding up the splash flow; config in
     * MainApplication is set only when the body parses as a JSON object.
     */
    private fun getConfig() {
        LogUtils.log(Log.DEBUG, TAG, "-----获取配置config start-----")
        OkHttpUtils.getDataAsynFromNet(Bridge.getConfigUrl(ResourcesFlusher.getApp().filesDir.absolutePath),   object : OkHttpUtils.MyNetCall {
            override fun success(response: Response, result: String) {
                try {
                    LogUtils.log(Log.DEBUG, TAG, "获取配置config成功: $result")
                    config =   JsonParser.parseString(result).asJsonObject
                    retryConfigTime=3
                }catch (e: Exception){
                    // Post-decrement allows three retries: the checks see 3, 2 and 1, and then 0
                    // stops. That makes up to four requests and leaves the counter at -1 until a
                    // later success resets it.
                    if(retryConfigTime-->0){
                        getConfig()
                    }else{
                        LogUtils.log(Log.DEBUG, TAG, "获取配置config失败:$e")
                        LogUtils.log(Log.DEBUG, TAG, "-----获取配置config end-----")
                    }
                }
            }
            override fun failed(call: Call, e: IOException) {
                if(retryConfigTime-->0){
                    getConfig()
                }else{
                    LogUtils.log(Log.DEBUG, TAG, "获取配置config失败:$e")
                    LogUtils.log(Log.DEBUG, TAG, "-----获取配置config end-----")
                }
            }
        })
    }
    /**
     * Returns the entrance's trimmed body, or an empty string on any failure, so callers can drop
     * bad entrances with one emptiness filter.
     */
    suspend fun getBaseUrlFromEntrance(entrance: String): String {
        // The async is awaited straight away, so calls run one after another rather than in
        // parallel.
        return async {
            withContext(Dispatchers.IO) {
                try {
                    val response = OkHttpUtils.getDataSynFromNet(entrance)
                    if (response.isSuccessful) {
                        response.body?.string()?.trim() ?: ""
                    } else {
                        response.close()
                        ""
                    }
                } catch (e: Exception) {
                    ""
                }
            }
        }.await()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }


    override fun initData(savedInstanceState: Bundle?) {
        // Once a launch stores false here, later launches skip everything and finish at once.
        val domainCheck = SPUtils.getInstance().getBoolean("isAvailable", true)
        // Continues only when the bridge accepts the MD5 digest of the app signature; otherwise
        // the activity finishes without any request.
        if (domainCheck && Bridge.checkSign(ResourcesFlusher.getAppSignatureMD5())) {
            // This availability request runs alongside the domain setup below and does not hold it
            // up; a failed request leaves the flag unchanged.
            OkHttpUtils.getDataAsynFromNet(Bridge.getAvailableUrl(), object : OkHttpUtils.MyNetCall {
                override fun failed(call: Call, e: IOException) {
                }
                override fun success(response: Response, result: String) {
                    LogUtils.d(TAG, result)
                    // A result beginning with this prefix saves the flag as false, closes every
                    // activity and ends the process.
                    if (result.startsWith("bbq")) {
                        LogUtils.d(TAG, "查询是否可用---不可用")
                        SPUtils.getInstance().put("isAvailable", false, false)
                        ResourcesFlusher.finishAllActivities()
                        System.exit(0)
                    } else {
                        LogUtils.d(TAG, "查询是否可用---可用")
                    }
                }
            })
            launch {
                LogUtils.log(Log.DEBUG, TAG, "初始化域名开始")
                findViewById<TextView>(R.id.tvSkip).setText(R.string.initializing)
                // The bridge decodes this string with the signature digest and filesDir, and the
                // result must parse as a JSON array whose entries are entrance URLs.
                val encryptedDomains= "dXgnrRwTrKzmpwg/Qph5/8svfEYybhAQNDJlCkQS06gOm3P1r2L3cLHQq4PiCKcVQQhc8/CP5S5CuQlqh7IEfxzkn7F/6ha+WfPNe5BzZYJxpNw7KbVLTkcADubXj12ep+f1B0Xyn693epjCE2XG2BObRof8wOxd5HGeJYMgF0A6OtvTvwaUa2FCaWDQ0/EZe6ZiJBRBzw9Z9jaRLppGOTfrMVfyox6AbCACkMA4LatUJPiLcJ19VttEsUR2ouw7wxdmPZQvyM6QuFFTUEEwerxOXKG1FRbANGyf7b3r5E4/jKkqrwnPua0jMoNwYRKecd36qhKi1+L5LP9tdiA8HUQUY5+oxYdu4P7+MhX+6YsWxeXDkQ=="
                val decodedDomains = Bridge.decodeDomain(encryptedDomains,ResourcesFlusher.getAppSignatureMD5(),filesDir.absolutePath)
                val entrances = JsonParser.parseString(decodedDomains).asJsonArray
                // Each entrance is fetched in turn, since every call awaits before the next
                // starts. The set drops duplicate base URLs, and the filter keeps only non-empty
                // http or https values, so two entrances returning the same URL count once.
                // Exactly four entrances are read, so the decoded array must hold at least four.
                // An entrance saved on the edit server screen is tried before the built-in ones.
                val server1 = SPUtils.getInstance().getString("server1")
                val domainList = setOf(if (server1.isEmpty()) "" else getBaseUrlFromEntrance(server1), getBaseUrlFromEntrance(entrances[0].asString), getBaseUrlFromEntrance(entrances[1].asString), getBaseUrlFromEntrance(entrances[2].asString), getBaseUrlFromEntrance(entrances[3].asString)).filter { it.isNotEmpty()&&(it.startsWith("https://")||it.startsWith("http://")) }
                // setOf keeps insertion order, so the saved server1 entrance, when it yields a
                // URL, becomes domains[0] and is the first base URL tried.
                if (domainList.isNotEmpty()) {
                    // The index and list are reset before filling, so autoLogin's retries start
                    // again from the front of the new list.
                    domainsIndex=0
                    domains.clear()
                    domains.addAll(domainList)
                    Bridge.saveBaseUrl(domains[domainsIndex],filesDir.absolutePath)
                    // The banana client reads the same base URL (curDomain, getCurDomain()).
                    curDomain = domains[domainsIndex]
                    handler.sendEmptyMessage(0)
                } else {
                    // With no entrance answering, the base URL cached by an earlier launch is
                    // used. domains is left as it was, and that decides how many retries autoLogin
                    // can make.
                    val baseUrl =   Bridge.getBaseUrl(filesDir.absolutePath)
                    if (baseUrl.isNullOrEmpty()) {
                        LogUtils.log(Log.DEBUG, TAG, "初始化域名失败---并且本地未缓存域名")
                        val builder = AlertDialog.Builder(this@SplashActivity.mActivity)
                        builder.setTitle(R.string.tips)
                        builder.setMessage(R.string.init_error)
                        builder.setPositiveButton(R.string.ok){ _ , _->
                            finish()
                        }
                        builder.setCancelable(false)
                        builder.show()

                    } else {
                        LogUtils.log(Log.DEBUG, TAG, "初始化域名失败---并且本地缓存域名")
                        curDomain = baseUrl
                       handler.sendEmptyMessage(0)
                    }
                }
            }
        } else {
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // The version text is set first so it shows while the domains are resolved.
        findViewById<TextView>(R.id.tvVersion).text = "v" + ResourcesFlusher.getAppVersionName()
        // The handler checks the same switch and URL to decide on the countdown, so the countdown
        // runs even when loading fails.
        if (startImgSwitch && !ResourcesFlusher.isEmpty(startImgUrl)) {
            ImageLoader.getInstance().loadImage(startImgUrl, mOptions, object : ImageLoadingListener {
                override fun onLoadingStarted(imageUri: String?, view: View?) {
                }

                // On success, the default background is hidden and the image becomes visible and
                // clickable; on failure nothing changes and the default layout stays.
                override fun onLoadingComplete(imageUri: String?, view: View?, bitmap: Bitmap?) {
                    findViewById<ImageView>(R.id.ivStartBg).setImageBitmap(bitmap)
                    findViewById<RelativeLayout>(R.id.rlDefaultBg).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivStartBg).visibility = View.VISIBLE
                    // A click opens the stored link with an ACTION_VIEW intent, and does nothing
                    // when no link is stored.
                    findViewById<ImageView>(R.id.ivStartBg).setOnClickListener {
                        if (!startImgLinkUrl.isNullOrEmpty()) {
                            startActivity(
                                Intent(
                                    "android.intent.action.VIEW", Uri.parse(
                                        startImgLinkUrl
                                    )
                                )
                            )
                        }
                    }
                }

                override fun onLoadingCancelled(imageUri: String?, view: View?) {
                }

                override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
                }
            })
        }
        // The QQ value stored by an earlier autoLogin is shown right away; autoLogin replaces it
        // if the server sends a new non-empty one.
        val qqStart = SPUtils.getInstance().getString("QQ_start", "")
        if (!qqStart.isNullOrEmpty())
            findViewById<TextView>(R.id.tvQQ).text = qqStart
    }
}
