/*
 * Drives the login, register, forgotten-password, quick-account and icon-disguise screens under
 * Robolectric against the local server that Backend.start brings up before each test and
 * Backend.stop shuts down after it. Each test opens a screen with open, fills its fields and
 * clicks, then uses await to run the main looper until the result shows up. That result can be a
 * started activity, a toast, a snackbar text or a dialog. Outcomes are checked through the next
 * started intent, the visible texts under a view, and the cookie and flag values the screens write
 * to utilcodex's default preferences, which Backend.start clears so each test begins with none.
 */
package com.github.kr328.clash.banana

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bananago.speed.R
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.github.kr328.clash.MainApplication
import com.github.kr328.clash.SplashActivity
import com.github.kr328.clash.banana.Backend.open
import com.github.kr328.clash.banana.Backend.EMAIL
import com.github.kr328.clash.banana.Backend.PASSWORD
import com.github.kr328.clash.banana.Backend.await
import com.github.kr328.clash.banana.Backend.notice
import com.github.kr328.clash.banana.Backend.quickSignIn
import com.github.kr328.clash.banana.Backend.register
import com.github.kr328.clash.banana.Backend.texts
import com.github.kr328.clash.banana.Backend.toast
import com.github.kr328.clash.banana.model.UserInfo
import com.github.kr328.clash.banana.utils.IconDisguiseManager
import com.github.kr328.clash.banana.utils.curDomain
import java.net.InetAddress
import java.util.Date
import kotlinx.android.synthetic.main.activity_login.*
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.LocalServer

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    /**
     * Set in setUp for each test; the Backend extension helpers such as register, quickSignIn and
     * notice are called on it.
     */
    private lateinit var server: LocalServer
    /**
     * A getter, so each use reads the application of the test now running rather than one captured
     * once.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Starting also resets the app's static state and preferences, so it has to come before
        // any screen is opened.
        server = Backend.start()
    }

    @After
    fun tearDown() = Backend.stop(server)

    /**
     * Pops the next started intent from the shadow application, so each call consumes one; it
     * gives null when nothing was started since the last call.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * A snackbar's message is found among the visible TextView texts of the activity's window, so
     * the wait searches there.
     */
    private fun snackbar(activity: android.app.Activity, text: String) = await { text in texts(activity.window.decorView) }

    /** Logs in on the login screen and returns the main screen's intent, once it is started. */
    private fun login(email: String, password: String): Intent {
        val a = open<LoginActivity>()
        a.etPhone.setText(email)
        a.etPassword.setText(password)
        a.tvLogin.performClick()
        // Peeks rather than pops so the intent is still queued for started() to take and return;
        // the start only follows the server's answer, hence the wait.
        await { shadowOf(app).peekNextStartedActivity() != null }
        return started()!!
    }

    @Test
    fun aGoodLoginReachesTheMainScreenWithTheAccountsCookiesKept() {
        // Creates the account on the server first; without it the login would be refused.
        server.register()
        val main = login(EMAIL, PASSWORD)
        assertEquals(AccelerateActivity::class.java.name, main.component!!.className)
        assertEquals(EMAIL, (main.getSerializableExtra("userInfo") as UserInfo).true_name)
        assertTrue(SPUtils.getInstance().getString("cookie_uid").isNotEmpty())
        assertTrue(SPUtils.getInstance().getString("cookie_key").isNotEmpty())
        // The default of true means the check passes only if the login wrote false, not merely
        // because the key is absent.
        assertFalse(SPUtils.getInstance().getBoolean("isFastLogin", true))
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        server.register()
        val a = open<LoginActivity>()
        a.etPhone.setText(EMAIL)
        a.etPassword.setText("wrong1")
        a.tvLogin.performClick()
        // The text comes from the server's answer and is shown as a toast; nothing is started and
        // no uid cookie is stored.
        await { "邮箱或者密码错误" in toast() }
        assertNull(started())
        assertEquals("", SPUtils.getInstance().getString("cookie_uid"))
    }

    @Test
    fun anEmptyFieldShowsItsMessageAndKeepsTheButtonOff() {
        val a = open<LoginActivity>()
        a.etPhone.setText(EMAIL)
        a.etPassword.setText("")
        // An empty password keeps the login button disabled.
        assertFalse(a.tvLogin.isEnabled)
        // Spaces count as text for enabling the button, but the click handler still rejects a
        // whitespace-only field with the empty-phone message.
        a.etPhone.setText("   ")
        a.etPassword.setText(PASSWORD)
        assertTrue(a.tvLogin.isEnabled)
        a.tvLogin.performClick()
        // toast() returns a list, so this also checks that exactly one text is shown.
        assertEquals(listOf(app.getString(R.string.login_phone_empty)), toast())
        a.etPhone.setText(EMAIL)
        a.etPassword.setText(" ")
        a.tvLogin.performClick()
        assertEquals(listOf(app.getString(R.string.login_password_empty)), toast())
    }

    @Test
    fun loginLinksOpenTermsForgottenPasswordAndRegister() {
        val a = open<LoginActivity>()
        a.rbTermService.performClick()
        // The terms link opens a browser screen whose url extra is the server's base URL plus
        // /tos.
        assertEquals("${server.baseUrl}/tos", started()!!.getStringExtra("url"))
        a.onForegetPasswordClick(a.tvLogin)
        assertEquals(ForgetPasswordActivity::class.java.name, started()!!.component!!.className)
        a.onUserRegisterClick(a.tvLogin)
        assertEquals(RegisterActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun registerWithTheServersCodeThenLogin() {
        // The notice info is loaded into MainApplication.newNoticeInfo first, as the splash does
        // before these screens open.
        MainApplication.newNoticeInfo = server.notice()
        val r = open<RegisterActivity>()
        r.findViewById<android.widget.EditText>(R.id.etEmail).setText("new@example.com")
        r.findViewById<View>(R.id.tvEmailCode).performClick()
        // The code button turning off marks that the send request was made, so the server now
        // holds a code for this email.
        await { !r.findViewById<View>(R.id.tvEmailCode).isEnabled }
        // The code is read from the server rather than typed by hand, so no mail is needed.
        r.findViewById<android.widget.EditText>(R.id.etEmailCheck).setText(server.emailCode("new@example.com"))
        r.findViewById<android.widget.EditText>(R.id.etPassword).setText("secret2")
        r.findViewById<android.widget.EditText>(R.id.etConfirmPassword).setText("secret2")
        r.onRegisterClick(null)
        // A successful register ends in an AlertDialog; its text offers to go on to login and its
        // positive button starts the main screen.
        await { ShadowDialog.getLatestDialog() is AlertDialog }
        assertTrue(app.getString(R.string.register_success_go_login) in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(AccelerateActivity::class.java.name, started()!!.component!!.className)
        assertTrue(SPUtils.getInstance().getString("cookie_uid").isNotEmpty())
        // Read with the default false, so it must have been written true by the register flow.
        assertTrue(SPUtils.getInstance().getBoolean("isFirstRegister"))
    }

    @Test
    fun registerChecksTheEmailFirstAndAllowsTwoADay() {
        val r = open<RegisterActivity>()
        r.findViewById<android.widget.EditText>(R.id.etPassword).setText("secret2")
        r.onRegisterClick(null)
        // With no email, the email-empty message appears before the passwords are compared.
        snackbar(r, app.getString(R.string.register_email_empty))

        r.findViewById<android.widget.EditText>(R.id.etEmail).setText("new@example.com")
        // Password and confirmation now differ, so the mismatch message is expected.
        r.findViewById<android.widget.EditText>(R.id.etConfirmPassword).setText("secret3")
        r.onRegisterClick(null)
        snackbar(r, app.getString(R.string.password_not_common))

        // Writes a count of 2 into the preference file named by today's date, the same file
        // Backend.start clears; a third register on that day is refused with the daily-limit
        // message.
        SPUtils.getInstance(TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(Date())).put("todayRegisterTimes", 2)
        r.findViewById<android.widget.EditText>(R.id.etConfirmPassword).setText("secret2")
        r.onRegisterClick(null)
        snackbar(r, "每天注册不能超过两次!")
    }

    @Test
    fun resetAPasswordWithItsCodeThenLogInWithTheNewOne() {
        server.register()
        val f = open<ForgetPasswordActivity>()
        f.findViewById<android.widget.EditText>(R.id.etEmail).setText(EMAIL)
        f.findViewById<View>(R.id.tvEmailCode).performClick()
        await { !f.findViewById<View>(R.id.tvEmailCode).isEnabled }
        f.findViewById<android.widget.EditText>(R.id.etEmailCheck).setText(server.emailCode(EMAIL))
        f.findViewById<android.widget.EditText>(R.id.etPassword).setText("newpass1")
        f.findViewById<android.widget.EditText>(R.id.etConfirmPassword).setText("newpass1")
        f.onRestPasswordClick(f.window.decorView)
        // A successful reset goes straight to the main screen.
        await { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(AccelerateActivity::class.java.name, started()!!.component!!.className)

        // Logging in again with the new password shows the server took the change.
        assertEquals(AccelerateActivity::class.java.name, login(EMAIL, "newpass1").component!!.className)
    }

    @Test
    fun anEmptyAnswerToLoginOrPasswordResetShowsTheNetworkError() {
        // A separate mock server on a free loopback port answers each request with an empty body.
        val empty = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
        // Two answers are queued, one for the login and one for the password reset.
        repeat(2) { empty.enqueue(MockResponse().setBody("")) }
        // Points the app's requests at the mock server; trimEnd removes the slash that url("/")
        // ends with, so curDomain has the same form as the local server's base URL.
        curDomain = empty.url("/").toString().trimEnd('/')
        val error = app.getString(R.string.network_error)
        val a = open<LoginActivity>()
        a.etPhone.setText(EMAIL)
        a.etPassword.setText(PASSWORD)
        a.tvLogin.performClick()
        await { error in toast() }

        // Clears the login's toast so the next wait only sees the reset's error.
        ShadowToast.reset()
        val f = open<ForgetPasswordActivity>()
        f.findViewById<android.widget.EditText>(R.id.etEmail).setText(EMAIL)
        // Any code will do, since the server's answer is empty.
        f.findViewById<android.widget.EditText>(R.id.etEmailCheck).setText("123456")
        f.findViewById<android.widget.EditText>(R.id.etPassword).setText("newpass1")
        f.findViewById<android.widget.EditText>(R.id.etConfirmPassword).setText("newpass1")
        f.onRestPasswordClick(f.window.decorView)
        await { error in toast() }
        assertNull(started())
        // curDomain is emptied again by tearDown.
        empty.shutdown()
    }

    @Test
    fun aQuickAccountIsTakenShowsItsIdAndBindsAnEmailFromTheDrawersLogin() {
        // Takes a quick account through MainApplication.fastLogin as the splash does, so the main
        // screen opens with no email account.
        server.quickSignIn()
        val main = open<AccelerateActivity>()
        // userInfo is filled in only after the main screen loads it, so the test waits for it.
        await { main.userInfo != null }
        val login = main.findViewById<android.widget.TextView>(R.id.blLogout)
        val id = main.findViewById<android.widget.TextView>(R.id.tvEmailHint)
        // A quick account shows its user id in the hint and the login label on the drawer's
        // button; joining both with a space compares them in one assertion.
        assertEquals("ID:${main.userInfo!!.user_id} 登录", "${id.text} ${login.text}")
        login.performClick()
        // Idling runs what the click queued, so the hint screen has been started before it is
        // popped.
        shadowOf(Looper.getMainLooper()).idle()
        val hint = started()!!
        // The hint screen receives the quick account's true_name as its init_email extra.
        assertEquals(NoLoginHintActivity::class.java.name to main.userInfo!!.true_name, hint.component!!.className to hint.getStringExtra("init_email"))

        // Reuses the captured intent so the hint screen gets the same extras.
        val h = open<NoLoginHintActivity>(hint)
        h.findViewById<View>(R.id.tvBind).performClick()
        val bind = open<BindEmailActivity>(started())
        bind.findViewById<android.widget.EditText>(R.id.etPhone).setText("bound@example.com")
        bind.findViewById<android.widget.EditText>(R.id.etPassword).setText("secret4")
        bind.onLoginClick(bind.window.decorView)
        await { shadowOf(app).peekNextStartedActivity() != null }
        // After binding, the app returns to the splash with the stored uid cookie cleared, so a
        // normal login is needed next.
        assertEquals(SplashActivity::class.java.name, started()!!.component!!.className)
        assertEquals("", SPUtils.getInstance().getString("cookie_uid"))

        assertEquals(AccelerateActivity::class.java.name, login("bound@example.com", "secret4").component!!.className)
    }

    @Test
    fun iconDisguiseSwitchesTheEnabledLauncherAlias() {
        val pm = app.packageManager
        fun state(name: String) = pm.getComponentEnabledSetting(ComponentName(app, name))
        // single throws unless exactly one alias has the id video.
        val video = IconDisguiseManager.aliases.single { it.id == "video" }.aliasClassName
        val a = open<IconDisguiseActivity>()
        val grid = a.findViewById<RecyclerView>(R.id.rvIcons)
        // Waits until the grid has laid out item 1, which the next line clicks.
        await { grid.findViewHolderForAdapterPosition(1) != null }
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Choosing an icon opens a confirm popup; its OK button applies the change.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tvOk).performClick()
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(video))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(SplashActivity::class.java.name))
        // Together these show exactly one launcher entry is enabled: the chosen alias, with
        // SplashActivity and every other alias disabled.
        assertTrue(IconDisguiseManager.aliases.filter { it.aliasClassName != video }.all { state(it.aliasClassName) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED })

        // the screen reads the system's state when it opens again
        val again = open<IconDisguiseActivity>()
        assertEquals("video", again.currentSelectedId)
        // Restore goes through the same confirm popup, enabling SplashActivity again and disabling
        // the video alias.
        again.findViewById<View>(R.id.tvRestore).performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tvOk).performClick()
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(SplashActivity::class.java.name))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(video))
    }
}
