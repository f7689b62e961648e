/*
 * Robolectric tests of the main AccelerateActivity screen against the Backend local server, which
 * is started fresh in setUp and stopped in tearDown. Most tests sign an account in, optionally
 * give it a plan, open the screen and wait until the current line name shows. They then click
 * views and check the started activities, dialogs, popup windows, toasts and SPUtils values. The
 * profile and engine state are read back through withProfile and withClash. The main looper is
 * idled explicitly wherever the screen posts delayed work.
 */
package com.github.kr328.clash.banana

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import com.bananago.speed.R
import com.blankj.utilcode.util.SPUtils
import com.github.kr328.clash.LinesActivity
import com.github.kr328.clash.MainApplication
import com.github.kr328.clash.banana.Backend.EMAIL
import com.github.kr328.clash.banana.Backend.await
import com.github.kr328.clash.banana.Backend.config
import com.github.kr328.clash.banana.Backend.notice
import com.github.kr328.clash.banana.Backend.signIn
import com.github.kr328.clash.banana.Backend.texts
import com.github.kr328.clash.banana.Backend.toast
import com.github.kr328.clash.banana.weight.CustomView
import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.core.model.TunnelState
import com.github.kr328.clash.service.TunService
import com.github.kr328.clash.util.withClash
import com.github.kr328.clash.util.withProfile
import java.time.Duration
import kotlinx.android.synthetic.main.activity_accelerate.*
import kotlinx.coroutines.runBlocking
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService
import server.LocalServer

@RunWith(RobolectricTestRunner::class)
class AccelerateActivityTest {
    private lateinit var server: LocalServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun setUp() {
        server = Backend.start()
    }

    @After
    fun tearDown() = Backend.stop(server)

    /**
     * setup runs create, start and resume; returning the controller lets a test pause and resume
     * the screen later.
     */
    private fun controller(): ActivityController<AccelerateActivity> = Robolectric.buildActivity(AccelerateActivity::class.java).setup()

    private fun open() = controller().get()

    /** Signs the account in (with [plan] from the shop, if any) and opens the main screen once its line shows. */
    private fun openSignedIn(plan: Int? = 1): AccelerateActivity {
        server.signIn()
        plan?.let { server.givePlan(EMAIL, it) }
        // Waits until the current line's name is non-empty, the sign that the account has loaded
        // and its subscription has been imported.
        return open().also { a -> await<Boolean> { a.tvCurLine.text.isNotEmpty() } }
    }

    /**
     * Consumes the next recorded start, so checks must follow the clicks in the same order.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Flags are compared as ColorDrawable colours, the same way color(id) reads the expected
     * drawable.
     */
    private fun flag(a: AccelerateActivity) = (a.ivLineImage.drawable as ColorDrawable).color

    private fun color(id: Int) = (app.getDrawable(id) as ColorDrawable).color

    @Test
    fun figuresShowTheServersExpiryAndTrafficAndRefreshOnResume() {
        server.signIn()
        server.givePlan(EMAIL, 1)
        val controller = controller()
        val a = controller.get()
        await { a.tvCurLine.text.isNotEmpty() }
        assertEquals("110.0GB", a.tvTrafficLeft.text.toString())
        assertTrue(a.tvTraffic.text.startsWith("110.0GB"))
        assertTrue(a.tvExpireTime.text.startsWith("29天"))

        // Switching to plan 3 and cycling pause and resume must fetch the account again; plan 3's
        // traffic figure appearing shows that onResume refreshes.
        server.givePlan(EMAIL, 3)
        controller.pause().resume()
        await { a.tvTrafficLeft.text.toString() == "200.0GB" }
        // the refresh updates the same profile
        assertEquals(1, runBlocking { withProfile { queryAll() } }.size)
    }

    @Test
    fun anEmptyUserInfoAnswerKeepsTheShownAccount() {
        val a = openSignedIn()
        val shown = a.userInfo
        // A bare 200 response; the body the callback sees is the empty string passed below.
        val response = Response.Builder().request(Request.Builder().url(server.baseUrl).build())
            .protocol(Protocol.HTTP_1_1).code(200).message("OK").build()
        // Calls the callback directly with an empty body. The screen must keep the very same
        // UserInfo object, hence assertSame rather than equality.
        UserInfoCallback(a, null, a).success(response, "")
        assertSame(shown, a.userInfo)
    }

    @Test
    fun subscriptionIsImportedAndItsLineShownWithItsFlag() {
        val a = openSignedIn()
        // single() fails unless exactly one profile exists.
        val profile = runBlocking { withProfile { queryAll() } }.single()
        // The imported profile's source is the account's pc_sub, and the profile must be both
        // imported and active.
        assertEquals(a.userInfo!!.pc_sub, profile.source)
        assertTrue(profile.imported && profile.active)
        assertEquals("香港 01", a.tvCurLine.text.toString())
        assertEquals(color(R.drawable.hk), flag(a))
    }

    @Test
    fun connectWithConsentStartsAndPressingAgainStops() {
        val a = openSignedIn()
        // A non-null prepare result means consent is missing, so the click must start this consent
        // intent for a result with request code 1.
        val consent = Intent().setComponent(ComponentName("com.android.vpndialogs", "com.android.vpndialogs.ConfirmDialog"))
        shadowOf(app.packageManager).addActivityIfNotPresent(consent.component!!)
        ShadowVpnService.setPrepareResult(consent)
        a.svStart.performClick()
        val asked = shadowOf(a).nextStartedActivityForResult
        assertEquals(consent.component to 1, asked.intent.component to asked.requestCode)

        // the user consents; Android then creates the started service
        ShadowVpnService.setPrepareResult(null)
        // The OK result makes the screen start TunService; buildService then creates the service
        // from that recorded intent.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, null)
        val service = Robolectric.buildService(TunService::class.java, shadowOf(app).nextStartedService).create()
        // clashRunning turns true once the service reports it has started, and then the background
        // and button drawable switch.
        await { a.clashRunning }
        assertEquals(View.VISIBLE, a.ivStartAfterBg.visibility)
        assertEquals(R.drawable.bg_after_acc, shadowOf(a.svStart.drawable).createdFromResId)

        // searching needs the VPN running
        a.et_search.setText("banana go")
        a.iv_search.performClick()
        // The query is URL-encoded, with the space as %20, and passed in the started intent's url
        // extra.
        assertEquals("https://www.google.com/search?q=banana%20go", started().getStringExtra("url"))

        a.svStart.performClick()
        // The second click stops the service instead of starting it; destroying the service
        // reports the stop back to the screen.
        assertEquals(TunService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        service.destroy()
        await { !a.clashRunning }
        assertEquals(View.GONE, a.ivStartAfterBg.visibility)
        // createdFromResId tells which drawable resource the image view now holds.
        assertEquals(R.drawable.bg_before_acc, shadowOf(a.svStart.drawable).createdFromResId)
    }

    @Test
    fun choosingALineReturnsItsNameAndTheFlagFollows() {
        val a = openSignedIn()
        a.tvConnect.performClick()
        val request = shadowOf(a).nextStartedActivityForResult
        // The line picker is started for a result with request code 0.
        assertEquals(LinesActivity::class.java.name to 0, request.intent.component!!.className to request.requestCode)

        val lines = Robolectric.buildActivity(LinesActivity::class.java, request.intent).setup().get()
        val list = lines.findViewById<RecyclerView>(R.id.rvLines)
        // The list fills asynchronously, so the test waits for position 1 to be bound.
        await { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(lines).resultCode)
        // Row 1 returns its name as curNodeName.
        assertEquals("日本 01", shadowOf(lines).resultIntent.getStringExtra("curNodeName"))

        // The result is fed back by hand; the screen must then show that name and the matching
        // flag colour.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(lines).resultIntent)
        assertEquals("日本 01", a.tvCurLine.text.toString())
        assertEquals(color(R.drawable.jp), flag(a))
    }

    @Test
    fun checkInDisablesTheButtonAndCountsDown() {
        val a = openSignedIn()
        a.tvSign.performClick()
        // The button disables at once; idling the looper runs the first countdown tick.
        assertFalse(a.tvSign.isEnabled)
        looper.idle()
        // The countdown starts at 60 and drops by one for each second of looper time.
        assertEquals("签到 (60s)", a.tvSign.text.toString())
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals("签到 (59s)", a.tvSign.text.toString())
        await { "签到成功，获得了 100MB 流量" in texts(a.window.decorView) }
        // After 60 more seconds the countdown has ended, and the button is enabled again with its
        // plain label.
        looper.idleFor(Duration.ofSeconds(60))
        assertTrue(a.tvSign.isEnabled)
        assertEquals("签到", a.tvSign.text.toString())
    }

    @Test
    fun checkInWithTheNoticesAdSignsWhenTheAdIsTapped() {
        val a = openSignedIn()
        // With notice info present, checking in first shows an ad popup.
        MainApplication.newNoticeInfo = server.notice()
        a.tvSign.performClick()
        val ad = shadowOf(app).latestPopupWindow.contentView
        // Two seconds pass without a tap and no success message appears, so the check-in waits for
        // the ad to be tapped.
        looper.idleFor(Duration.ofSeconds(2))
        assertFalse("签到成功，获得了 100MB 流量" in texts(a.window.decorView))
        // Tapping the ad image completes the check-in.
        ad.findViewById<View>(R.id.ivAdImage).performClick()
        await { "签到成功，获得了 100MB 流量" in texts(a.window.decorView) }
    }

    @Test
    fun noticeShowsOnceADay() {
        MainApplication.newNoticeInfo = server.notice()
        open()
        val notice = shadowOf(app).latestPopupWindow
        // The first open shows the notice popup.
        assertTrue(notice.isShowing)
        assertTrue(texts(notice.contentView).any { it.contains("欢迎使用 BananaGo") })
        notice.dismiss()

        open()
        // Opening again on the same day shows no new popup, so the latest popup is still the first
        // one.
        assertSame(notice, shadowOf(app).latestPopupWindow)

        // Backdating the stored show time by 86_400_000 ms, one day, makes the next open show a
        // new popup.
        SPUtils.getInstance("notice").put("showNoticeTime", System.currentTimeMillis() - 86_400_000L)
        open()
        assertNotSame(notice, shadowOf(app).latestPopupWindow)
    }

    @Test
    fun anUpdateWithAHigherVersionShowsTheDialog() {
        // A release version above the app's own brings up the update dialog; in the next test,
        // version 100 reports already latest.
        server.releaseVersion = 101
        val a = openSignedIn()
        a.tvCheckUpdate.performClick()
        await { ShadowDialog.getLatestDialog() is AlertDialog && "发现新版本" in texts(latestAlert().window!!.decorView) }
        assertTrue(texts(latestAlert().window!!.decorView).any { it.contains("新版本 101") })

        // allowed to install packages: the update screen downloads it
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs the posted step that starts UpdateActivity.
        looper.idle()
        assertEquals(UpdateActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun updateWithoutInstallPermissionOpensTheStoreAndTheSameVersionIsLatest() {
        server.releaseVersion = 101
        val a = openSignedIn()
        a.tvCheckUpdate.performClick()
        await { ShadowDialog.getLatestDialog() is AlertDialog && "发现新版本" in texts(latestAlert().window!!.decorView) }
        // a store app on the device
        val store = ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(store)
        // The store activity must resolve ACTION_VIEW intents with the market scheme, or the store
        // link has nowhere to go.
        shadowOf(app.packageManager).addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("market") })
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        looper.idle()
        // Without install permission, the positive button opens the package's store page and shows
        // the update hint toast.
        assertEquals("market://details?id=com.bananago.speed", started().dataString)
        await { app.getString(R.string.update_hit2) in toast() }

        // An equal version counts as latest.
        server.releaseVersion = 100
        a.tvCheckUpdate.performClick()
        await { "已经是最新版本了！" in toast() }
    }

    @Test
    fun logoutClearsTheAccountAndOpensLogin() {
        val a = openSignedIn()
        // Logout must clear the uid cookie, start LoginActivity and finish the screen.
        a.blLogout.performClick()
        looper.idle()
        assertEquals("", SPUtils.getInstance().getString("cookie_uid"))
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun screenBegunWithNoAccountShowsTheLoginGate() {
        // Opened without signIn, so no account exists.
        val a = open()
        a.svStart.performClick()
        // Starting without an account shows an alert with the login hint, and its positive button
        // opens LoginActivity.
        assertTrue(texts(latestAlert().window!!.decorView).contains(app.getString(R.string.login_hit)))
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        looper.idle()
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun anExpiredAccountIsOfferedTheShop() {
        // plan = null skips givePlan, leaving the account expired with zero traffic.
        val a = openSignedIn(plan = null)
        assertTrue(a.tvExpireTime.text.startsWith("已过期"))
        assertEquals("0.0MB", a.tvTrafficLeft.text.toString())
        a.svStart.performClick()
        // For an expired account the start button shows a popup window rather than an AlertDialog,
        // and the popup's OK view opens the shop.
        val dialog = shadowOf(app).latestPopupWindow.contentView
        assertTrue(app.getString(R.string.dialog_expire) in texts(dialog))
        dialog.findViewById<View>(R.id.tvOk).performClick()
        assertEquals(ShopActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun entriesOpenTheirScreens() {
        server.signIn()
        val a = open()
        val base = server.baseUrl
        // searching asks for the VPN first
        a.iv_search.performClick()
        assertTrue("请先启动VPN再访问全球互联网!!!" in texts(shadowOf(app).latestPopupWindow.contentView))
        a.tvPackage.performClick()
        assertEquals(ShopActivity::class.java.name, started().component!!.className)
        a.ivShare.performClick()
        assertEquals(ShareActivity::class.java.name, started().component!!.className)
        a.flWebNavi.performClick()
        assertEquals(WebNaviActivity::class.java.name, started().component!!.className)
        a.tvProxyMode.performClick()
        assertEquals(ProxyModeActivity::class.java.name, started().component!!.className)
        // Each handler takes a view argument and tvVersion is only passed through; each must open
        // BrowserActivity with the matching path on the local server.
        for ((open, url) in listOf<Pair<(View) -> Unit, String>>(
            a::onPersonalCenterClick to "$base/user", a::onMessageClick to "$base/user/shop", a::onServiceAgreementClick to "$base/tos",
        )) {
            open(a.tvVersion)
            val intent = started()
            assertEquals(BrowserActivity::class.java.name to url, intent.component!!.className to intent.getStringExtra("url"))
        }
    }

    @Test
    fun theNoticeBarOpensTheWebNavigation() {
        server.signIn()
        server.notice()
        val a = open()
        // Clicking the notice bar opens WebNaviActivity.
        a.tvNotice.performClick()
        assertEquals(WebNaviActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun thisBuildListedInHideShopHidesPurchaseInviteAndNavigation() {
        server.signIn()
        // hide_shop lists build numbers; 100 matches this build, so purchase and invite turn
        // invisible and the navigation entries are removed.
        server.notice().hide_shop = listOf(100)
        val a = open()
        // INVISIBLE keeps the views' layout space, while the GONE views below give it up.
        for (view in listOf(a.tvPackage, a.ivShare)) assertEquals(View.INVISIBLE, view.visibility)
        for (view in listOf(a.flNavBuy, a.flWebNavi, a.tvNotice)) assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun proxyModeResultSwitchesTheEngineToGlobal() {
        val a = openSignedIn()
        a.tvProxyMode.performClick()
        val request = shadowOf(a).nextStartedActivityForResult
        // as the proxy mode screen saves the choice
        SPUtils.getInstance().put("proxyMode", 1)
        // Feeding back RESULT_OK makes the screen read the saved mode and apply it to the engine's
        // Session override.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, null)
        // Polls the engine's session override until its mode is Global; the label must then name
        // the global mode.
        await { runBlocking { withClash { queryOverride(Clash.OverrideSlot.Session) } }.mode == TunnelState.Mode.Global }
        assertEquals("代理模式  全局模式", a.tvProxyMode.text.toString())
    }

    @Test
    fun customerServiceOpensTheSupportPage() {
        server.signIn()
        val a = open()
        a.tvCustomService.performClick()
        // The first click must lead to newNoticeInfo being set; only the second click is expected
        // to open the support page.
        await { MainApplication.newNoticeInfo != null }
        a.tvCustomService.performClick()
        val intent = started()
        assertEquals(BrowserActivity::class.java.name to "${server.baseUrl}/support", intent.component!!.className to intent.getStringExtra("url"))
    }

    @Test
    fun sideMenuComesFromTheConfigAndHelpShowsTheGuide() {
        // The server's config supplies the side menu entries in order, and entry 1 opens the terms
        // path.
        MainApplication.config = server.config()
        server.signIn()
        val a = open()
        a.drawerLayout.openDrawer(GravityCompat.START, false)
        looper.idle()
        // Each drawer row is a CustomView, read here by its title.
        assertEquals(listOf("用户中心", "服务条款"), (0 until a.llFlexible.childCount).map { (a.llFlexible.getChildAt(it) as CustomView).title })
        (a.llFlexible.getChildAt(1) as CustomView).tvTitle.performClick()
        assertEquals("${server.baseUrl}/tos", started().getStringExtra("url"))

        // Help must show the guide overlay and leave the isFirstRegister flag false.
        a.onHelpClick(a.tvUserHelp)
        looper.idle()
        assertTrue(app.getString(R.string.guide_start) in texts(a.window.decorView))
        assertFalse(SPUtils.getInstance().getBoolean("isFirstRegister"))
    }

    @Test
    fun menuIconOpensTheSideMenuAndClosingTheUserCenterShowsTheMainScreen() {
        server.signIn()
        val a = open()
        a.ivMenu.performClick()
        // the drawer slides in frame by frame, as drawing would move it
        repeat(50) { looper.idleFor(Duration.ofMillis(20)); a.drawerLayout.computeScroll() }
        // After the frames have run, the drawer must be fully open.
        assertTrue(a.drawerLayout.isDrawerOpen(GravityCompat.START))
        // Passing false closes the drawer without animation, so the loop below starts from a
        // closed drawer.
        a.drawerLayout.closeDrawer(GravityCompat.START, false)
        // the account figures open the user center; its close button and back close it
        for (close in listOf({ a.ivCloseNav.performClick() }, { a.onBackPressed() })) {
            (a.tvExpireTime.parent as View).performClick()
            // One second of looper time lets the panel appear; after closing, it must be gone and
            // the drawer not visible.
            looper.idleFor(Duration.ofSeconds(1))
            assertEquals(View.VISIBLE, a.llLeft.visibility)
            close()
            looper.idleFor(Duration.ofSeconds(1))
            assertEquals(View.GONE, a.llLeft.visibility)
            assertFalse(a.drawerLayout.isDrawerVisible(GravityCompat.START))
        }
    }

    @Test
    fun bannerShowsTheConfiguredImagesAndOpensTheirLinks() {
        // Without a config the banner holds two images; with the server's config it holds one,
        // which opens the user path.
        assertEquals(2, open().banner.childCount)
        MainApplication.config = server.config()
        val a = open()
        assertEquals(1, a.banner.childCount)
        a.banner.getChildAt(0).performClick()
        assertEquals("${server.baseUrl}/user", started().getStringExtra("url"))
    }

    @Test
    fun aRefusedSessionAsksToLogInAgain() {
        server.signIn()
        // A stale cookie key makes the server refuse the session; the screen must ask to log in
        // again, and accepting clears the uid and opens LoginActivity.
        SPUtils.getInstance().put("cookie_key", "stale")
        open()
        await { ShadowDialog.getLatestDialog() is AlertDialog && app.getString(R.string.relogin) in texts(latestAlert().window!!.decorView) }
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        looper.idle()
        assertEquals("", SPUtils.getInstance().getString("cookie_uid"))
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
    }
}
