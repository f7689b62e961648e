/*
 * Wraps one shared OkHttpClient for GET and POST calls that each carry the app's version name,
 * version code and channel as headers. The async methods run on OkHttp's threads but post every
 * outcome through a main-looper Handler, so MyNetCall callbacks run on the UI thread. Successful
 * bodies are Base64-decoded and passed through RC4Util.RC4Base unless the request URL is on a
 * fixed list, in which case the text is delivered raw. MyNetCallImpl shows a relogin dialog on a
 * 401 or 403 status or JSON code, and CallbackWithDialog adds a progress dialog that stays up
 * until the first outcome. The sync methods return the raw Response, undecoded, to a caller who
 * owns it.
 */
package com.github.kr328.clash.banana.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.appcompat.app.AlertDialog
import com.bananago.speed.R
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.load.HttpException
import com.github.kr328.clash.banana.MainActivity
import com.github.kr328.clash.banana.ResponseCallBack
import com.github.kr328.clash.banana.weight.ProgressDialog
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

object OkHttpUtils {
    /**
     * Bound to the main looper; every async outcome is posted here, so the AlertDialog and
     * ProgressDialog work in the callbacks happens on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Assigned only in the init block at the bottom; property initializers and init blocks run in
     * order, so handler exists first, and the client is ready before any method can be called.
     */
    private var mOkHttpClient: OkHttpClient
    /**
     * Computed by getChannel on first access, then reused for the channel header of every request.
     */
    val channel: String by lazy {
        getChannel()
    }

    /**
     * For each async request, exactly one of these is called, always on the main thread.
     */
    interface MyNetCall {
        fun success(response: Response, body: String)
        fun failed(call: Call, e: IOException)
    }

    abstract class MyNetCallImpl(val mActivity: Activity) : MyNetCall {
        /**
         * Only an HttpException with status 401 or 403 opens the dialog; timeouts, read errors and
         * decode failures pass silently. The dialog cannot be cancelled, and OK calls exit(-3)
         * only when the activity is a MainActivity. Any exception while building or showing it is
         * swallowed.
         */
        override fun failed(call: Call, e: IOException) {
            try {
                if (e is HttpException) {
                    if (e.statusCode == 401 || e.statusCode == 403) {
                        AlertDialog.Builder(mActivity).apply {
                            setTitle(R.string.tips)
                            setMessage(R.string.relogin)
                            setCancelable(false)
                            setPositiveButton(
                                R.string.ok
                            ) { _, _ ->
                                (mActivity as? MainActivity)?.exit(-3)
                            }
                        }.show()
                    }
                }
            } catch (_: Exception) {
            }


        }

        /**
         * Reads the top-level "code" field of the body as JSON. For example, {"code":403} opens
         * the relogin dialog. A non-JSON body or a missing code throws inside the try and is
         * ignored.
         */
        override fun success(response: Response, body: String) {
            try {
                val result = JsonParser.parseString(body).asJsonObject
                val code: Int = result["code"].asInt
                if (code == 401 || code == 403) {
                    AlertDialog.Builder(mActivity).apply {
                        setTitle(R.string.tips)
                        setMessage(R.string.relogin)
                        setCancelable(false)
                        setPositiveButton(
                            R.string.ok
                        ) { _, _ ->
                            (mActivity as? MainActivity)?.exit(-3)
                        }
                    }.show()
                }
            } catch (_: Exception) {
            }
        }

    }

    /**
     * The progress dialog appears in the constructor, so create this callback on the main thread
     * just before issuing the request.
     */
    open class CallbackWithDialog : MyNetCallImpl {
        var dialog: ProgressDialog? = null

        /**
         * Delegates to the two-argument constructor with the R.string.loading text.
         */
        constructor(activity: Activity) : this(activity, StringUtils.getString(R.string.loading)) {

        }

        constructor(activity: Activity, msg: String) : super(activity) {
            // When the activity is finishing no dialog is made, leaving dialog null so both
            // dismiss paths do nothing.
            if (!activity.isFinishing) {
                dialog = ProgressDialog(
                    activity,
                    msg
                )
                dialog?.show()
            }
        }

        /**
         * Runs the relogin check first, then dismisses the progress dialog and clears the
         * reference so a second call cannot dismiss it again; subclasses that override this should
         * call super to keep the dismissal.
         */
        override fun success(response: Response, body: String) {
            super.success(response, body)
            dialog?.run {
                if (this.isShowing)
                    dismiss()
                dialog = null
            }
        }

        override fun failed(call: Call, e: IOException) {
            super.failed(call, e)
            dialog?.run {
                if (this.isShowing)
                    dismiss()
                dialog = null
            }
        }
    }


    /**
     *  异步GET使用
     */
    fun getDataAsynFromNet(
        url: String,
        netCall: MyNetCall,
    ) {
        /**
         * 创建request
         */
        val request: Request =
            Request.Builder()
                .get()
                .url(url)
                .addHeader(
                    "version_name",
                    AppUtils.getAppVersionName()
                )
                .addHeader(
                    "version_code",
                    AppUtils.getAppVersionCode().toString()
                )
                .addHeader(
                    "channel", channel
                )
                .build()
        // enqueue returns at once; the request built above is also read inside onResponse to pick
        // the decoding path.
        mOkHttpClient.newCall(request).enqueue(object : Callback {
            // Network-level failures such as no connection or a timeout pass OkHttp's own
            // exception through unchanged.
            override fun onFailure(call: Call, e: IOException) {
                handler.post {
                    netCall.failed(call, e)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // Only 2xx counts as success; with redirects not followed, a 3xx reaching here
                // goes to the failure branch.
                if (response.isSuccessful) {
                    val body = response.body
                    // Reads the whole body, which also closes it; a null body becomes an empty
                    // string. A read error reports failed and returns, so success is never also
                    // called.
                    val htmlStr = try {
                        body?.string() ?: ""
                    } catch (e: IOException) {
                        handler.post { netCall.failed(call, e) }
                        return
                    }
                    // The full URL string, query included, is compared below: exact matches need
                    // identical text, so getLinkUrl("/user/api") with "?x=1" appended would not
                    // match and would be decoded.
                    val requestUrl: String = request.url.toUrl().toString()
                    // URLs on this list are delivered as raw text; any other successful response
                    // is treated as Base64 text to be passed through RC4Util.RC4Base.
                    if (requestUrl != configUrl
                        && requestUrl != getLinkUrl("/user/apicheckin")
                        && requestUrl != getLinkUrl("/auth/register")
                        && requestUrl != getLinkUrl("/user/api")
                        && requestUrl != getLinkUrl("/auth/send")
                        && requestUrl != getLinkUrl("/v1/config")
                        && requestUrl != getShopUrl()
                        && !requestUrl.startsWith(getBuyGoodUrl())
                        && !requestUrl.startsWith(getBuyGoodResultUrl())
                        && !requestUrl.startsWith(getShareInfoUrl())
                        && !requestUrl.startsWith(getShareInfoUrl())
                        && !requestUrl.startsWith(getLinkUrl("/api/v2/public"))
                        && !requestUrl.startsWith(bindUrl)
                    ) {
                        try {
                            // Base64.DEFAULT accepts line breaks; text that is not valid Base64
                            // throws IllegalArgumentException, which the catch below turns into a
                            // failure.
                            val result =
                                RC4Util.RC4Base(
                                    Base64.decode(
                                        htmlStr,
                                        Base64.DEFAULT
                                    )
                                )
                            // String(ByteArray) in Kotlin decodes the bytes as UTF-8.
                            handler.post {
                                netCall.success(
                                    response,
                                    String(result)
                                )
                            }

                        } catch (e: Exception) {
                            // The original exception is replaced by one fixed message, so callers
                            // cannot tell a Base64 error from an RC4Util error.
                            handler.post {
                                netCall.failed(
                                    call,
                                    IOException("接口返回值解析失败")
                                )
                            }
                        }
                    } else {

                        // Listed endpoints receive the body text exactly as the server sent it.
                        handler.post {
                            netCall.success(response, htmlStr)
                        }
                    }
                } else {
                    // The body is never read on this path, so the response is closed here; the
                    // status goes into HttpException, which MyNetCallImpl.failed checks for 401
                    // and 403.
                    response.close()
                    handler.post {
                        netCall.failed(
                            call,
                            HttpException(response.code)
                        )
                    }
                }
            }
        })
    }

    /**
     *  异步GET使用，应答按 [T] 解析
     */
    inline fun <reified T> getDataAsynFromNet(
        url: String,
        callBack: ResponseCallBack<T>,
    ) {
        // Being reified, T keeps its full generic type, so a target like List<Foo> parses into Foo
        // elements rather than maps.
        val type = object : TypeToken<T>() {}.type
        // Goes through the MyNetCall overload, so the raw or decoded choice is made before Gson
        // sees the text.
        getDataAsynFromNet(url, object : MyNetCall {
            override fun success(response: Response, body: String) {
                val data = try {
                    // A parse error reports onFail and returns, so onSuccess never runs for that
                    // response.
                    GsonUtils.fromJson<T>(body, type)
                } catch (e: Exception) {
                    callBack.onFail(e.message)
                    return
                }
                callBack.onSuccess(data)
            }

            override fun failed(call: Call, e: IOException) {
                // Only the message reaches the caller; the exception type and HTTP status are
                // lost.
                callBack.onFail(e.message)
            }
        })
    }

    /**
     *  同步GET使用
     */
    @Throws(IOException::class)
    fun getDataSynFromNet(
        url: String,
    ): Response {
        // Same headers as the async GET, but no decoding is applied to the result.
        val request: Request =
            Request.Builder()
                .get()
                .url(url)
                .addHeader(
                    "version_name",
                    AppUtils.getAppVersionName()
                )
                .addHeader(
                    "version_code",
                    AppUtils.getAppVersionCode().toString()
                )
                .addHeader(
                    "channel", channel
                )
                .build()
        // execute blocks the calling thread, which Android forbids on the main thread; the caller
        // must close the returned Response.
        return mOkHttpClient.newCall(request).execute()
    }

    fun postDataAsynToNet(
        url: String,
        params: Map<String, String>,
        netCall: MyNetCall,
        isShop: Boolean,
    ) {
        // isShop picks a JSON body; otherwise a URL-encoded form. For example, {"email":"a"}
        // becomes {"email":"a"} as JSON or email=a as a form.
        val requestBody: RequestBody =
            if (isShop) {
                setRequestBody(params)
            } else {
                val builder = FormBody.Builder()
                // Fields are added in the map's iteration order.
                for ((key, value) in params) {
                    builder.add(key, value)
                }
                builder.build()
            }

        val request: Request =
            Request.Builder()
                .post(requestBody)
                .url(url)
                .addHeader(
                    "version_name",
                    AppUtils.getAppVersionName()
                )
                .addHeader(
                    "version_code",
                    AppUtils.getAppVersionCode().toString()
                )
                .addHeader(
                    "channel",
                    channel
                ).build()
        // The response handling below is the same as in the async GET, including the URL list that
        // decides whether to decode.
        mOkHttpClient.newCall(request).enqueue(
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    handler.post {
                        netCall.failed(call, e)
                    }
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        val body = response.body
                        val htmlStr = try {
                            body?.string() ?: ""
                        } catch (e: IOException) {
                            handler.post { netCall.failed(call, e) }
                            return
                        }
                        val requestUrl: String = request.url.toUrl().toString()
                        if (requestUrl != configUrl
                            && requestUrl != getLinkUrl("/user/apicheckin")
                            && requestUrl != getLinkUrl("/auth/register")
                            && requestUrl != getLinkUrl("/user/api")
                            && requestUrl != getLinkUrl("/auth/send")
                            && requestUrl != getLinkUrl("/v1/config")
                            && requestUrl != getShopUrl()
                            && !requestUrl.startsWith(getBuyGoodUrl())
                            && !requestUrl.startsWith(getBuyGoodResultUrl())
                            && !requestUrl.startsWith(getShareInfoUrl())
                            && !requestUrl.startsWith(getShareInfoUrl())
                            && !requestUrl.startsWith(getLinkUrl("/api/v2/public"))
                            && !requestUrl.startsWith(bindUrl)
                        ) {
                            try {
                                val result =
                                    RC4Util.RC4Base(
                                        Base64.decode(
                                            htmlStr,
                                            Base64.DEFAULT
                                        )
                                    )
                                handler.post {
                                    netCall.success(
                                        response,
                                        String(result)
                                    )
                                }
                            } catch (e: Exception) {
                                handler.post {
                                    netCall.failed(
                                        call,
                                        IOException("接口返回值解析失败")
                                    )
                                }
                            }
                        } else {
                            handler.post {
                                netCall.success(
                                    response,
                                    htmlStr
                                )
                            }
                        }
                    } else {
                        response.close()
                        handler.post {
                            netCall.failed(
                                call,
                                HttpException(response.code)
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * post同步用网络
     */
    @Throws(IOException::class)
    fun postDataSynToNet(
        url: String,
        params: Map<String, String>
    ): Response {

        // Always a JSON body here, unlike the async POST, which can send a form.
        val requestBody: RequestBody = setRequestBody(params)
        val request: Request =
            Request.Builder()
                .post(requestBody)
                .url(url)
                .addHeader(
                    "version_name",
                    AppUtils.getAppVersionName()
                )
                .addHeader(
                    "version_code",
                    AppUtils.getAppVersionCode().toString()
                )
                .addHeader(
                    "channel",
                    channel
                ).build()
        // Blocks like getDataSynFromNet; the caller owns and must close the Response.
        return mOkHttpClient.newCall(request).execute()
    }


    /**
     * Gson turns the map into a flat JSON object of strings; since the media type has no charset,
     * OkHttp encodes it as UTF-8 and adds charset=utf-8 to the Content-Type.
     */
    fun setRequestBody(params: Map<String, String>): RequestBody {
        val json = GsonUtils.getGson().toJson(params)
        return json.toRequestBody("application/json".toMediaTypeOrNull())
    }

    init {
        // Allows 15 seconds to connect and 30 each to read and write. With followRedirects(false)
        // OkHttp does not follow 3xx responses itself; RedirectInterceptor is added as an
        // application interceptor ahead of the network layer.
        val builder =
            OkHttpClient.Builder()
                .connectTimeout(
                    15, TimeUnit.SECONDS
                )
                .readTimeout(
                    30,
                    TimeUnit.SECONDS
                )
                .writeTimeout(
                    30,
                    TimeUnit.SECONDS
                )
                .followRedirects(false)
                .addInterceptor(RedirectInterceptor())
        // As a network interceptor it sees each request actually sent on the wire, with the
        // headers set above.
        val interceptor = HttpLogInterceptor()
        interceptor.level = 4
        builder.addNetworkInterceptor(interceptor)
        // AutoMatchSelector serves as the cookie jar, so every call made through this one client
        // shares the same cookies.
        builder.cookieJar(AutoMatchSelector)
        // One client is shared by all methods here, so they also share its connection pool and
        // dispatcher.
        mOkHttpClient = builder.build()
    }

}
