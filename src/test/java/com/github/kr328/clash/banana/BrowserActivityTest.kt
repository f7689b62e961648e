/*
 * Opens BrowserActivity with a url extra pointing at the local server and checks three things:
 * which sites receive the account's cookies, what the web view loads, and how its WebViewClient
 * handles app links and the close link. Before each test, setUp registers an account and logs it
 * in through the app's own client, so a session exists before any screen opens. The web view's
 * last loaded URL is read through Robolectric's shadow, and started intents through the activity's
 * shadow.
 */
package com.github.kr328.clash.banana

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.bananago.speed.R
import com.blankj.utilcode.util.SPUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.github.kr328.clash.banana.Backend.login
import com.github.kr328.clash.banana.Backend.register
import server.LocalServer

@RunWith(RobolectricTestRunner::class)
class BrowserActivityTest {
    private lateinit var server: LocalServer

    @Before
    fun setUp() {
        server = Backend.start()
        server.register("web@example.com", "secret1")
        // Backend.login decodes the server's answer and returns its code; 200 means the login went
        // through.
        assertEquals(200, login("web@example.com", "secret1"))
    }

    @After
    fun tearDown() {
        Backend.stop(server)
    }

    /**
     * Runs the screen through setup with the url extra, so onCreate has already handled the URL
     * when this returns.
     */
    private fun open(url: String): BrowserActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), BrowserActivity::class.java).putExtra("url", url)
        return Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get()
    }

    private fun BrowserActivity.webView() = findViewById<WebView>(R.id.webView)

    @Test
    fun theAppsOwnSiteGetsTheAccountCookiesAndLoads() {
        val activity = open("${server.baseUrl}/user")
        val cookies = CookieManager.getInstance().getCookie("${server.baseUrl}/user")
        // The cookie string is the assertion's message, shown if the check fails.
        assertTrue(cookies, cookies.contains("uid=1"))
        assertTrue(cookies, cookies.contains("key=" + SPUtils.getInstance().getString("cookie_key")))
        assertEquals("${server.baseUrl}/user", shadowOf(activity.webView()).lastLoadedUrl)
    }

    @Test
    fun anOutsideSiteGetsNoCookies() {
        // The app's own site is opened first and an outside one after it; the checks below show no
        // cookie remains for either site.
        open("${server.baseUrl}/user")
        val activity = open("https://example.com/")
        assertNull(CookieManager.getInstance().getCookie("https://example.com/"))
        assertNull(CookieManager.getInstance().getCookie("${server.baseUrl}/user"))
        assertEquals("https://example.com/", shadowOf(activity.webView()).lastLoadedUrl)
    }

    @Test
    fun noUrlClosesTheScreen() {
        // Built without an intent, so there is no url extra.
        val activity = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        // Finishing happens through the main looper, so it is idled before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun specialLinks() {
        val activity = open("${server.baseUrl}/tos")
        val webView = activity.webView()
        val client = webView.webViewClient

        // A weixin link is taken over and handed to the system as an ACTION_VIEW intent with the
        // same URI.
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://wap/pay?prepayid=1"))
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        assertEquals("weixin://wap/pay?prepayid=1", chat.dataString)

        // The app's own URL is also taken over, but it is loaded in the same web view and starts
        // nothing.
        assertTrue(client.shouldOverrideUrlLoading(webView, "${server.baseUrl}/user"))
        assertEquals("${server.baseUrl}/user", shadowOf(webView).lastLoadedUrl)
        assertNull(shadowOf(activity).nextStartedActivity)

        assertTrue(client.shouldOverrideUrlLoading(webView, "rocket://close"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anAlipayLinkWithoutAlipayOffersItsDownloadPage() {
        val activity = open("${server.baseUrl}/tos")
        // With checkActivities on, starting an intent that nothing resolves fails, so no Alipay
        // app is found; only the download page's intent is given a resolver.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val download = Intent(Intent.ACTION_VIEW, Uri.parse("https://d.alipay.com"))
        shadowOf(activity.packageManager).addResolveInfoForIntent(download, ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })

        assertTrue(activity.webView().webViewClient.shouldOverrideUrlLoading(activity.webView(), "alipays://platformapi/startapp"))
        // Instead of finishing, the screen shows a dialog whose positive button opens the download
        // page.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertFalse(activity.isFinishing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://d.alipay.com", shadowOf(activity).nextStartedActivity.dataString)
    }
}
