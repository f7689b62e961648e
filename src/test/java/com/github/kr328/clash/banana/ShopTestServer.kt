package com.github.kr328.clash.banana

import android.os.Looper
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.github.kr328.clash.banana.Backend.quickSignIn
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.LocalServer

/** The local server for the shop, pay and share tests, with a quick account signed in through the app's client. */
object ShopTestServer {
    fun start(): LocalServer = Backend.start().also {
        SPUtils.getInstance("google_pending_purchases").clear(true)
        it.quickSignIn()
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
