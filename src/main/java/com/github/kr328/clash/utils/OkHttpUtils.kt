/*
 * Sends GET and JSON POST requests through one shared OkHttp client and hands async results back
 * on the main thread through the MyNetCall callback interface. The client's cookie jar saves up to
 * five session cookies into SPUtils when a response comes from the login URL, and getLocalCookie
 * rebuilds them from there for five other Bridge URLs. For async calls, a successful body is
 * passed on unchanged for a fixed set of Bridge URLs. For every other URL it is Base64-decoded,
 * run through ResourcesFlusher.RC4Base with a fixed key and read as UTF-8 before success is
 * called. MyNetCallImpl and CallbackWithDialog are ready-made callback bases: one shows a re-login
 * dialog on code 401 or 403, the other shows and dismisses a progress dialog.
 */
package com.github.kr328.clash.utils

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.ResourcesFlusher

import bridge.Bridge

import com.bananago.speed.R
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.github.kr328.clash.BaseActivity
import com.github.kr328.clash.LoginActivity
import com.google.android.material.shape.MaterialShapeUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.microsoft.appcenter.http.HttpException
import com.umeng.analytics.MobclickAgent

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

object OkHttpUtils {

    /**
     * Single client shared by every request made through this object; it is assigned once in init,
     * so its timeouts and cookie jar apply to all calls.
     */
    var mOkHttpClient: OkHttpClient

    /**
     * Bound to the main looper; OkHttp runs enqueue callbacks on its own worker threads, so every
     * MyNetCall method is posted through this handler to run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Rebuilds the session cookies from SPUtils, one for each of uid, email, key, ip and expire_in
     * whose stored value is not empty, each with the domain saved beside it. With only cookie_uid
     * and cookie_email stored, the list holds two cookies; before any login response has been
     * saved it is empty.
     */
    fun getLocalCookie(): List<Cookie> {
        val cookieList = ArrayList<Cookie>()
        val uid = SPUtils.getInstance().getString("cookie_uid", "")
        if (uid.isNotEmpty()) {
            cookieList.add(
                Cookie.Builder().name("uid")
                    .value(SPUtils.getInstance().getString("cookie_uid", ""))
                    .domain(SPUtils.getInstance().getString("cookie_uid_domain", "")).build()
            )
        }
        val email = SPUtils.getInstance().getString("cookie_email", "")
        if (email.isNotEmpty()) {
            cookieList.add(
                Cookie.Builder().name("email")
                    .value(SPUtils.getInstance().getString("cookie_email", ""))
                    .domain(SPUtils.getInstance().getString("cookie_email_domain", "")).build()
            )
        }
        val key = SPUtils.getInstance().getString("cookie_key", "")
        if (key.isNotEmpty()) {
            cookieList.add(
                Cookie.Builder().name("key")
                    .value(SPUtils.getInstance().getString("cookie_key", ""))
                    .domain(SPUtils.getInstance().getString("cookie_key_domain", "")).build()
            )
        }
        val ip = SPUtils.getInstance().getString("cookie_ip", "")
        if (ip.isNotEmpty()) {
            cookieList.add(
                Cookie.Builder().name("ip")
                    .value(SPUtils.getInstance().getString("cookie_ip", ""))
                    .domain(SPUtils.getInstance().getString("cookie_ip_domain", "")).build()
            )
        }
        // expire_in is stored and sent as an ordinary named cookie value; no expiry is set on the
        // built Cookie, so it never takes part in OkHttp's expiry handling.
        val expire_in = SPUtils.getInstance().getString("cookie_expire_in", "")
        if (expire_in.isNotEmpty()) {
            cookieList.add(
                Cookie.Builder().name("expire_in")
                    .value(SPUtils.getInstance().getString("cookie_expire_in", ""))
                    .domain(SPUtils.getInstance().getString("cookie_expire_in_domain", "")).build()
            )
        }
        return cookieList
    }

    /**
     * Builds the shared client with 10-second connect, read and write timeouts and a cookie jar
     * that persists through SPUtils instead of memory.
     */
    init {
        mOkHttpClient = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .cookieJar(object : CookieJar {
                // Keeps cookies only from responses whose full URL string equals
                // Bridge.getLoginUrl for the app's files directory; cookies from any other URL are
                // dropped. Names are matched by prefix, so a cookie named "uid2" also lands in
                // cookie_uid, and a later cookie with the same prefix overwrites an earlier one.
                override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                    val domain = url.url().toString()
                    // The comparison is an exact string match, so a login URL with extra query
                    // parameters or a different trailing slash saves nothing.
                    if (domain == Bridge.getLoginUrl(ResourcesFlusher.getApp().filesDir.absolutePath)) {
                        for (cookie in cookies) {
                            if (cookie.name().startsWith("uid")) {
                                SPUtils.getInstance().put("cookie_uid", cookie.value())
                                SPUtils.getInstance().put("cookie_uid_domain", cookie.domain())
                            } else if (cookie.name().startsWith("email")) {
                                SPUtils.getInstance().put("cookie_email", cookie.value())
                                SPUtils.getInstance().put("cookie_email_domain", cookie.domain())
                            } else if (cookie.name().startsWith("key")) {
                                SPUtils.getInstance().put("cookie_key", cookie.value())
                                SPUtils.getInstance().put("cookie_key_domain", cookie.domain())
                            } else if (cookie.name().startsWith("ip")) {
                                SPUtils.getInstance().put("cookie_ip", cookie.value())
                                SPUtils.getInstance().put("cookie_ip_domain", cookie.domain())
                            } else if (cookie.name().startsWith("expire_in")) {
                                SPUtils.getInstance().put("cookie_expire_in", cookie.value())
                                SPUtils.getInstance()
                                    .put("cookie_expire_in_domain", cookie.domain())
                            }
                        }
                    }
                }

                // Attaches the stored cookies only when the full URL equals the node, user-info or
                // online URL, or the "/user/apicheckin" or "/user/api" link; every other request
                // is sent with no cookies from this jar.
                override fun loadForRequest(url: HttpUrl): List<Cookie> {
                    val domain = url.url().toString()
                    val cookieList = ArrayList<Cookie>()
                    if (domain == Bridge.getNodeUrl(ResourcesFlusher.getApp().filesDir.absolutePath) || domain
                        == Bridge.getUserInfoUrl(ResourcesFlusher.getApp().filesDir.absolutePath) || domain == Bridge.getOnlineUrl(
                            ResourcesFlusher.getApp().filesDir.absolutePath
                        ) || domain == Bridge.getLinkUrl(
                            "/user/apicheckin", ResourcesFlusher.getApp().filesDir.absolutePath
                        ) || domain == Bridge.getLinkUrl("/user/api", ResourcesFlusher.getApp().filesDir.absolutePath)
                    ) {
                        cookieList.addAll(getLocalCookie())
                    }
                    return cookieList
                }

            })
            .build()
    }

    /**
     * Enqueues a GET carrying version_name, version_code and channel headers and returns at once.
     * A network error, an unreadable body, a non-2xx status or a decode failure ends in failed;
     * otherwise success receives the response and the body text.
     */
    fun getDataAsynFromNet(url: String, myNetCall: MyNetCall) {
        val request: Request =
            Request.Builder().get().url(url).addHeader("version_name", ResourcesFlusher.getAppVersionName())
                .addHeader("version_code", ResourcesFlusher.getAppVersionCode().toString())
                .addHeader("channel", "google").build()
        mOkHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                handler.post {
                    myNetCall.failed(call, e)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    // The body is read on the OkHttp thread; a null body becomes an empty string,
                    // and a read error is reported as failed and stops all further handling.
                    val jsonResult = try {
                        response.body()?.string() ?: ""
                    } catch (e: IOException) {
                        handler.post { myNetCall.failed(call, e) }
                        return
                    }
                    // Uses the request built above, not the response's final URL, so a redirect
                    // does not change which branch runs. The seven excluded URLs (available,
                    // config and the check-in, register, user api, auth send and v1 config links)
                    // get their body as plain text.
                    val domain = request.url().url().toString()
                    val event_name = "interface_parse_error"
                    LogUtils.d("OkhttpUtil", "url:$domain;originResult: $jsonResult")
                    if (domain != Bridge.getAvailableUrl()
                        && domain != Bridge.getConfigUrl(ResourcesFlusher.getApp().filesDir.absolutePath)
                        && domain != Bridge.getLinkUrl(
                            "/user/apicheckin", ResourcesFlusher.getApp().filesDir.absolutePath
                        )
                        && domain != Bridge.getLinkUrl(
                            "/auth/register", ResourcesFlusher.getApp().filesDir.absolutePath
                        )
                        && domain != Bridge.getLinkUrl("/user/api", ResourcesFlusher.getApp().filesDir.absolutePath)
                        && domain != Bridge.getLinkUrl("/auth/send", ResourcesFlusher.getApp().filesDir.absolutePath)
                        && domain != Bridge.getLinkUrl("/v1/config", ResourcesFlusher.getApp().filesDir.absolutePath)
                    ) {
                        try {
                            // Every other URL is expected to return Base64 text; the decoded bytes
                            // go through RC4Base with a fixed key and the result is read as UTF-8.
                            val decodeResult = ResourcesFlusher.RC4Base(
                                Base64.decode(jsonResult, Base64.DEFAULT), "RocketMaker"
                            ).toString(Charsets.UTF_8)
                            // success is posted before the debug log below runs, so the callback
                            // executes later on the main thread, after this method has moved on.
                            handler.post {
                                myNetCall.success(response, decodeResult)
                            }
                            LogUtils.d(
                                "OkhttpUtil", "url:$domain decodeResult :$decodeResult"
                            )
                        } catch (e: Exception) {
                            // Any exception from decoding, such as IllegalArgumentException from
                            // malformed Base64, reaches the caller as an IOException with a fixed
                            // message. The raw body and exception text go to MobclickAgent both as
                            // an error report and as an "interface_parse_error" event.
                            handler.post {
                                myNetCall.failed(call, IOException("接口返回值解析失败"))
                            }
                            val errorJson = JsonObject()
                            errorJson.addProperty("responseResult", jsonResult)
                            errorJson.addProperty("ex", e.toString())
                            MobclickAgent.reportError(ResourcesFlusher.getApp(), errorJson.toString())
                            val map = HashMap<String, Any>()
                            map["responseResult"] = jsonResult
                            map["ex"] = e.toString()
                            MobclickAgent.onEventObject(ResourcesFlusher.getApp(), event_name, map)
                        }
                    } else {
                        handler.post {
                            myNetCall.success(response, jsonResult)
                        }
                    }
                } else {
                    // The body is never read on this path, so the response is closed here; the
                    // caller only gets "response is error" and no status code.
                    response.close()
                    handler.post {
                        myNetCall.failed(call, IOException("response is error"))
                    }
                }
            }
        })
    }

    /**
     * Blocking variant with the same headers: it holds the calling thread until a response arrives
     * or a 10-second timeout passes, and an IOException from execute propagates. The raw Response
     * is returned with no decoding or main-thread posting, and the caller must close it.
     */
    fun getDataSynFromNet(url: String): Response {
        val request: Request =
            Request.Builder().get().url(url).addHeader("version_name", ResourcesFlusher.getAppVersionName())
                .addHeader("version_code", ResourcesFlusher.getAppVersionCode().toString())
                .addHeader("channel", "google").build()
        val response = mOkHttpClient.newCall(request).execute()
        return response
    }

    /**
     * Serialises params with Gson into a JSON body; a null map is serialised by Gson as the text
     * "null". Response handling matches getDataAsynFromNet, including the same excluded URLs and
     * decoding step.
     */
    fun postDataAsynToNet(url: String, params: Map<String, String>?, myNetCall: MyNetCall) {
        val jsonParams = GsonUtils.getGson().toJson(params)
        val body: RequestBody = RequestBody.create(MediaType.parse("application/json"), jsonParams)
        val request: Request =
            Request.Builder().post(body).url(url).addHeader("version_name", ResourcesFlusher.getAppVersionName())
                .addHeader("version_code", ResourcesFlusher.getAppVersionCode().toString())
                .addHeader("channel", "google").build()
        mOkHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                handler.post {
                    myNetCall.failed(call, e)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    val jsonResult = try {
                        response.body()?.string() ?: ""
                    } catch (e: IOException) {
                        handler.post { myNetCall.failed(call, e) }
                        return
                    }
                    // As in the GET path, the URL checked is the request's own, so the excluded
                    // list must hold the exact URL strings callers pass in.
                    val domain = request.url().url().toString()
                    val event_name = "interface_parse_error"
                    LogUtils.d("OkhttpUtil", "url:$domain;originResult: $jsonResult")
                    if (domain != Bridge.getAvailableUrl()
                        && domain != Bridge.getConfigUrl(ResourcesFlusher.getApp().filesDir.absolutePath)
                        && domain != Bridge.getLinkUrl(
                            "/user/apicheckin", ResourcesFlusher.getApp().filesDir.absolutePath
                        )
                        && domain != Bridge.getLinkUrl(
                            "/auth/register", ResourcesFlusher.getApp().filesDir.absolutePath
                        )
                        && domain != Bridge.getLinkUrl("/user/api", ResourcesFlusher.getApp().filesDir.absolutePath)
                        && domain != Bridge.getLinkUrl("/auth/send", ResourcesFlusher.getApp().filesDir.absolutePath)
                        && domain != Bridge.getLinkUrl("/v1/config", ResourcesFlusher.getApp().filesDir.absolutePath)
                    ) {
                        try {
                            val decodeResult = ResourcesFlusher.RC4Base(
                                Base64.decode(jsonResult, Base64.DEFAULT), "RocketMaker"
                            ).toString(Charsets.UTF_8)
                            handler.post {
                                myNetCall.success(response, decodeResult)
                            }
                            LogUtils.d(
                                "OkhttpUtil", "url:$domain decodeResult :$decodeResult"
                            )
                        } catch (e: Exception) {
                            handler.post {
                                myNetCall.failed(call, IOException("接口返回值解析失败"))
                            }
                            val errorJson = JsonObject()
                            errorJson.addProperty("responseResult", jsonResult)
                            errorJson.addProperty("ex", e.toString())
                            MobclickAgent.reportError(ResourcesFlusher.getApp(), errorJson.toString())
                            val map = HashMap<String, Any>()
                            map["responseResult"] = jsonResult
                            map["ex"] = e.toString()
                            MobclickAgent.onEventObject(ResourcesFlusher.getApp(), event_name, map)
                        }
                    } else {
                        handler.post {
                            myNetCall.success(response, jsonResult)
                        }
                    }
                } else {
                    response.close()
                    handler.post {
                        myNetCall.failed(call, IOException("response is error"))
                    }
                }
            }
        })
    }


    /**
     * Callback base for activity screens. success parses result as a JSON object and reads its
     * integer "code". On 401 or 403 it shows a non-cancelable dialog whose OK button clears all
     * SPUtils data, finishes every activity and opens LoginActivity. Subclasses that override
     * success must call super to keep this check.
     */
    abstract class MyNetCallImpl(val mActivity: BaseActivity) : MyNetCall {
        override fun failed(call: Call, e: IOException) {
            if (e is HttpException) {
            }
        }

        override fun success(response: Response, result: String) {
            // The result must be a JSON object with an integer "code" field; a body of any other
            // shape makes this method throw before the dialog logic runs.
            val jsonElement: JsonElement = MaterialShapeUtils.parseString(result)
            val code = jsonElement.asJsonObject["code"].asInt
            if (code == 401 || code == 403) {
                val alertDialog = AlertDialog.Builder(mActivity)
                alertDialog.setTitle(R.string.tips)
                alertDialog.setMessage(R.string.relogin)
                alertDialog.setCancelable(false)
                alertDialog.setPositiveButton(R.string.ok) { _, _ ->
                    SPUtils.getInstance().clear(true)
                    ResourcesFlusher.finishAllActivities()
                    ResourcesFlusher.startActivity(LoginActivity::class.java)
                }
                alertDialog.show()
            }
        }
    }

    /**
     * Shows a non-cancelable progress dialog with msg from construction until the first call to
     * success or failed. Both dismiss it and set it to null, so a second call does nothing.
     * Construct it on the main thread, since it creates and shows a dialog.
     */
    open class CallbackWithDialog(val context: Context, val msg: String) : MyNetCall {
        var dialog: ProgressDialog? = null

        init {
            // A dialog is made only for an Activity that is not finishing; for any other Context
            // or a finishing Activity, dialog stays null and both callbacks do nothing.
            if (context is Activity) {
                if (!context.isFinishing) {
                    dialog = ProgressDialog(context)
                    dialog?.setCanceledOnTouchOutside(false)
                    dialog?.setCancelable(false)
                    dialog?.setMessage(msg)
                    dialog?.show()
                }
            } else {
                dialog = null
            }
        }

        override fun failed(call: Call, e: IOException) {
            if (dialog != null) {
                dialog?.dismiss()
                dialog = null
            }
        }

        override fun success(response: Response, result: String) {
            if (dialog != null) {
                dialog?.dismiss()
                dialog = null
            }
        }
    }

    /**
     * The two outcomes of an async request. getDataAsynFromNet and postDataAsynToNet call exactly
     * one of them per request, always on the main thread through the handler.
     */
    interface MyNetCall {
        fun failed(call: Call, e: IOException)
        fun success(response: Response, result: String)
    }
}
