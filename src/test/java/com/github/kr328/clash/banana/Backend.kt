package com.github.kr328.clash.banana

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import android.widget.TextView
import bridge.Bridge
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.github.kr328.clash.MainApplication
import com.github.kr328.clash.banana.model.NewNoticeInfo
import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.service.StatusProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.github.kr328.clash.banana.utils.OkHttpUtils
import com.github.kr328.clash.banana.utils.RC4Util
import com.github.kr328.clash.banana.utils.curDomain
import com.github.kr328.clash.banana.utils.getLinkUrl
import com.github.kr328.clash.banana.utils.loginUrl
import java.util.Date
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.LocalServer

/**
 * The tests' side of the local server: the app left as the splash leaves it behind the signature
 * check (the base URL kept), accounts made and signed in on the server, and waiting for answers.
 */
object Backend {
    /**
     * The account the tests register and sign in with when they name none.
     */
    const val EMAIL = "user@example.com"
    const val PASSWORD = "secret1"

    inline fun <reified T : Activity> open(intent: Intent? = null): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get()

    fun start(): LocalServer {
        val app = RuntimeEnvironment.getApplication()
        // what utilcodex's own provider does when the app is built with its manifest
        Utils.init(app)
        // utilcodex keeps its preference files across tests: each test begins with them empty
        val today = TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(Date())
        // The default preference file (empty name), "domain", "notice" and a file named by today's
        // date in yyyy-MM-dd form are cleared, with writes committed at once.
        listOf("", "domain", "notice", today).forEach { SPUtils.getInstance(it).clear(true) }
        // These statics outlive a test in the same JVM, so each test has the app load them again.
        MainApplication.config = null
        MainApplication.online = null
        MainApplication.newNoticeInfo = null
        // a new process: no engine loaded yet
        StatusProvider.serviceRunning = false
        Clash.reset()
        // nor FileProvider's paths, read from an earlier test's app folders
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        val server = LocalServer.start()
        // as the splash keeps the base URL
        Bridge.saveBaseUrl(server.baseUrl, app.filesDir.absolutePath)
        curDomain = server.baseUrl
        return server
    }

    fun stop(server: LocalServer) {
        server.stop()
        curDomain = ""
    }

    /** Registers [email] with the code the server sent. */
    fun LocalServer.register(email: String = EMAIL, password: String = PASSWORD) {
        post(getLinkUrl("/auth/send"), "email" to email)
        // The code exists only after /auth/send above, and !! fails the test if the server kept
        // none for this email.
        post(getLinkUrl("/auth/register"), "email" to email, "emailcode" to emailCode(email)!!, "passwd" to password,
            "repasswd" to password, "code" to "0", "name" to "")
    }

    /** Registers and signs in [email]: the client's cookie jar keeps the session. */
    fun LocalServer.signIn(email: String = EMAIL, password: String = PASSWORD) {
        register(email, password)
        login(email, password)
    }

    /** Logs in through the app's client (its cookie jar keeps the account's cookies); the server's code. */
    fun login(email: String, password: String): Int {
        // The body is read whole and the response closed before the decoding below.
        val body = OkHttpUtils.postDataSynToNet(loginUrl, mapOf("username" to email, "password" to password)).use { it.body!!.string() }
        // The answer is Base64 of RC4-ciphered JSON: decoded first, then deciphered.
        val json = String(RC4Util.RC4Base(Base64.decode(body, Base64.DEFAULT)))
        return JsonParser.parseString(json).asJsonObject["code"].asInt
    }

    /** The notice and release answer, loaded into MainApplication.newNoticeInfo as the splash loads it. */
    fun LocalServer.notice(): NewNoticeInfo = MainApplication.loadNotice().let { MainApplication.newNoticeInfo!! }

    /** The app's config, as the splash keeps it in MainApplication.config. */
    fun LocalServer.config(): JsonObject = JsonParser.parseString(get("/v1/config")).asJsonObject

    /**
     * The response is closed after its body is read as text.
     */
    private fun get(path: String) = OkHttpUtils.getDataSynFromNet(getLinkUrl(path)).use { it.body!!.string() }

    /**
     * The response is closed unread, because only the server's side effect matters.
     */
    private fun post(url: String, vararg params: Pair<String, String>) = OkHttpUtils.postDataSynToNet(url, mapOf(*params)).close()

    /** Runs the main looper until [value] answers (not null, not false), and gives the answer. */
    fun <T> await(timeoutMillis: Long = 20_000, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            // Posted main-thread work runs before each check, so callbacks from finished requests
            // can change what value() sees.
            shadowOf(Looper.getMainLooper()).idle()
            // A false answer counts as none, so a Boolean condition can be passed and returns true
            // once it holds.
            value()?.takeIf { it != false }?.let { return it }
            // The check comes after value(), so an answer ready at the deadline still wins.
            check(System.currentTimeMillis() < end) { "timed out" }
            // The short sleep lets background threads such as network calls make progress between
            // checks.
            Thread.sleep(10)
        }
    }

    /** Takes the quick account, as the splash does when there is no account. */
    fun LocalServer.quickSignIn() = MainApplication.fastLogin()

    /** The texts of the latest toast (utilcodex shows its own view). */
    fun toast() = ShadowToast.getLatestToast()?.view?.let { texts(it) }.orEmpty()

    /** The visible texts under [view]. */
    fun texts(view: View): List<String> = when {
        // A hidden view hides all its children, so their texts are skipped too.
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
