package com.github.kr328.clash.banana

import android.os.Looper
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.github.kr328.clash.banana.utils.OkHttpUtils
import com.github.kr328.clash.banana.utils.curDomain
import com.github.kr328.clash.banana.utils.fastLoginUrl
import java.io.IOException
import okhttp3.Call
import okhttp3.Response
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.LocalServer

/** The local server for the shop, pay and share tests, with a quick account signed in through the app's client. */
object ShopTestServer {
    fun start(): LocalServer {
        val server = LocalServer.start()
        curDomain = server.baseUrl
        SPUtils.getInstance().clear(true)
        SPUtils.getInstance("google_pending_purchases").clear(true)
        var signedIn: Boolean? = null
        OkHttpUtils.postDataAsynToNet(fastLoginUrl, mapOf("device_id" to "test-device"), object : OkHttpUtils.MyNetCall {
            override fun success(response: Response, body: String) {
                signedIn = true
            }

            override fun failed(call: Call, e: IOException) {
                signedIn = false
            }
        }, true)
        check(await { signedIn } && SPUtils.getInstance().getString("cookie_uid").isNotEmpty())
        return server
    }

    /** The text of the last toast; utilcode's ToastUtils shows it in a view of its own. */
    fun latestToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Runs the main looper until [value] answers, as OkHttpUtils hands its answers to it. */
    fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer")
    }
}
