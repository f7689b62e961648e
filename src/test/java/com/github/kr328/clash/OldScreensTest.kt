/*
 * Robolectric tests for the login, splash, register, browser, proxy-mode and edit-server screens.
 * Each test starts the Backend local server in setUp and stops it in tearDown. Screens are opened
 * with Backend.open and driven through their click handlers. The tests check the next started
 * activity, the toasts and texts shown, and the values left in SPUtils. Tests that need malformed
 * answers point the app's base URL at a MockWebServer instead.
 */
package com.github.kr328.clash

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.util.Base64
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import bridge.Bridge
import com.bananago.speed.R
import com.blankj.utilcode.util.SPUtils
import com.github.kr328.clash.banana.AccelerateActivity
import com.github.kr328.clash.banana.Backend
import com.github.kr328.clash.banana.Backend.open
import com.github.kr328.clash.banana.Backend.EMAIL
import com.github.kr328.clash.banana.Backend.PASSWORD
import com.github.kr328.clash.banana.Backend.await
import com.github.kr328.clash.banana.Backend.register
import com.github.kr328.clash.banana.Backend.signIn
import com.github.kr328.clash.banana.Backend.texts
import com.github.kr328.clash.banana.Backend.toast
import com.github.kr328.clash.banana.model.UserInfo
import com.github.kr328.clash.banana.utils.RC4Util
import com.github.kr328.clash.model.UserApi
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSigningInfo
import org.robolectric.shadows.ShadowToast
import server.LocalServer

/** The root package's older screens, each started by its own intent. */
@RunWith(RobolectricTestRunner::class)
class OldScreensTest {
    private lateinit var server: LocalServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = Backend.start()
    }

    @After
    fun tearDown() = Backend.stop(server)

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Polls until the shadow application has recorded a started activity; nextStartedActivity then
     * removes it, so each call returns the next start in order.
     */
    private fun started(): Intent {
        await { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Polls the whole view tree under the decor view until some view shows the text, which is how
     * a snackbar's message is found.
     */
    private fun snackbar(activity: Activity, text: String) = await { text in texts(activity.window.decorView) }

    /** A server that answers each request with the next of [bodies], status 200; the app's base URL points at it. */
    private fun broken(vararg bodies: String) = MockWebServer().apply {
        // Answers are served in enqueue order: the first request gets bodies[0], the second gets
        // bodies[1], and so on.
        bodies.forEach { enqueue(MockResponse().setBody(it)) }
        // The trailing slash is trimmed so the saved base URL ends at the port, ready for paths to
        // be appended.
        Bridge.saveBaseUrl(url("/").toString().trimEnd('/'), app.filesDir.absolutePath)
    }

    @Test
    fun loginSignsInAndOpensTheMainScreen() {
        // The account exists on the local server before the attempts, so only the password differs
        // between them.
        server.register()
        val a = open<LoginActivity>()
        a.type(R.id.etPhone, EMAIL)
        // The wrong password must give the error toast and start nothing, so the later started()
        // sees only the successful login's start.
        a.type(R.id.etPassword, "wrong1")
        a.onLoginClick(a.window.decorView)
        await { "邮箱或者密码错误" in toast() }

        a.type(R.id.etPassword, PASSWORD)
        a.onLoginClick(a.window.decorView)
        val main = started()
        assertEquals(AccelerateActivity::class.java.name, main.component!!.className)
        // The UserInfo extra is checked through its true_name field, which equals the e-mail here.
        assertEquals(EMAIL, (main.getSerializableExtra("userInfo") as UserInfo).true_name)
        // A successful sign-in leaves a non-empty uid cookie in SPUtils; the browser test expects
        // the same key.
        assertTrue(SPUtils.getInstance().getString("cookie_uid").isNotEmpty())
    }

    @Test
    fun loginTellsOfAnEmptyOrNonJsonAnswer() {
        // Queues two malformed answers: an empty body, then an HTML page RC4-encrypted and
        // Base64-encoded, which decrypts but is not JSON.
        val bad = broken("", Base64.encodeToString(RC4Util.RC4Base("<html></html>".toByteArray()), Base64.NO_WRAP))
        val a = open<LoginActivity>()
        a.type(R.id.etPhone, EMAIL)
        a.type(R.id.etPassword, PASSWORD)
        // Each attempt consumes one queued body. ShadowToast.reset clears the earlier toast, so
        // the second await can only pass on a new toast.
        repeat(2) {
            ShadowToast.reset()
            a.onLoginClick(a.window.decorView)
            await<Boolean> { app.getString(R.string.network_error) in toast() }
        }
        bad.shutdown()
    }

    @Test
    fun splashTriesTheNextDomainWhenOneAnswersNoJson() {
        // The saved base URL answers HTML once. The domain list is then reset to hold only the
        // local server at index 0, so the retry has exactly one place to go.
        val bad = broken("<html></html>")
        MainApplication.domains.apply { clear(); add(server.baseUrl) }
        MainApplication.domainsIndex = 0
        // signed, as an installed app is
        val signing = SigningInfo().also { Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(Signature("0123456789abcdef"))) }
        // Replaces the package's signing info so that code reading the app's signatures finds one.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signing
        val s = open<SplashActivity>()
        // the step behind the signature check, which the stand-in refuses
        SplashActivity::class.java.getDeclaredMethod("autoLogin").apply { isAccessible = true }.invoke(s)
        // Reaching the main screen shows that the retry moved on to the working domain.
        assertEquals(AccelerateActivity::class.java.name, started().component!!.className)
        bad.shutdown()
    }

    @Test
    fun registerChecksItsFieldsAndRegistersWithTheEmailCode() {
        // as the splash keeps the server's settings: e-mail codes on
        MainApplication.userApi = UserApi(null, null, null, null, null, "1")
        val r = open<RegisterActivity>()
        r.type(R.id.etEmail, "old@example.com")
        // With only the e-mail typed, the nickname check fails first and its snackbar appears.
        r.onRegisterClick(r.window.decorView)
        snackbar(r, app.getString(R.string.register_nickname_empty))

        r.findViewById<View>(R.id.tvEmailCode).performClick()
        // The code button disables itself once a code is requested; waiting for that ensures the
        // local server has issued a code.
        await { !r.findViewById<View>(R.id.tvEmailCode).isEnabled }
        r.type(R.id.etNickname, "old")
        // emailCode reads the code the local server issued for this address, and !! fails the test
        // if no code was sent.
        r.type(R.id.etEmailCheck, server.emailCode("old@example.com")!!)
        r.type(R.id.etPassword, "secret2")
        // The confirmation differs from the password, so registration must be refused with the
        // mismatch snackbar.
        r.type(R.id.etConfirmPassword, "secret3")
        r.onRegisterClick(r.window.decorView)
        snackbar(r, app.getString(R.string.password_not_common))

        r.type(R.id.etConfirmPassword, "secret2")
        r.onRegisterClick(r.window.decorView)
        // A successful registration shows an AlertDialog, and its positive button leads on to the
        // main screen.
        await { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(AccelerateActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun browserLoadsTheUrlWithTheAccountsCookies() {
        server.signIn()
        val url = "${server.baseUrl}/user"
        // The activity is built with its own intent so the url extra is there at onCreate; setup
        // runs it through resume.
        val c = Robolectric.buildActivity(BrowserActivity::class.java, Intent(app, BrowserActivity::class.java).putExtra("url", url)).setup()
        val b = c.get()
        val web = b.findViewById<WebView>(R.id.webView)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        val cookies = CookieManager.getInstance().getCookie(url)
        // The cookie for the URL must carry the uid saved by signIn; if the check fails, the
        // cookie string is shown as the message.
        assertTrue(cookies, cookies.contains("uid=" + SPUtils.getInstance().getString("cookie_uid")))
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "rocket://close")
        assertTrue(b.isFinishing)
        // its web view leaves the screen before it is stopped
        c.destroy()
    }

    @Test
    fun proxyModeKeepsTheChoiceForTheMainScreen() {
        val p = open<ProxyModeActivity>()
        val rows = p.findViewById<RecyclerView>(R.id.rvProxyMode)
        // Two modes are listed. Clicking row 1 stores 1 under "proxyMode", the same key
        // AccelerateActivityTest writes before feeding back a result.
        assertEquals(2, rows.adapter!!.itemCount)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(1, SPUtils.getInstance().getInt("proxyMode", 0))
        assertEquals(Activity.RESULT_OK, shadowOf(p).resultCode)
    }

    @Test
    fun editServerSavesTheEntranceAndRestartsTheApp() {
        val e = open<EditServerActivity>()
        // The surrounding spaces must be trimmed before the value is saved under "server1".
        e.type(R.id.et1, " https://entrance.example ")
        e.findViewById<View>(R.id.btnSave).performClick()
        assertEquals("https://entrance.example", SPUtils.getInstance().getString("server1"))
        // Saving restarts the app at the splash screen.
        assertEquals(SplashActivity::class.java.name, started().component!!.className)
    }
}
