/*
 * Runs the main acceleration screen. It takes the UserInfo handed over by start, fills in the
 * balance, expiry and side panel from it, and asks the server for fresh user info each time the
 * screen resumes. updateUserInfo passes the subscription URL on to the profile update.
 * verifyAndUpdateProfile creates or downloads that profile and activates one. updateNodeInfo then
 * reads the current node of defaultProxyGroup from Clash, retrying a few times with short waits.
 * Most menu actions first pass loginBlock, which stops them when no cookie_uid is stored.
 * isNeedStartVpn links onLineClick and onActivityResult, so a connection stopped for a line change
 * is started again on return. The "proxyMode" preference (0 rule, otherwise global) is pushed into
 * the Clash session override.
 */
package com.github.kr328.clash.banana

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.bananago.speed.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.kr328.clash.LinesActivity
import com.github.kr328.clash.AccelerateActivityClickListener
import com.github.kr328.clash.MainApplication
import com.github.kr328.clash.UpdateDialogDismissListener
import com.github.kr328.clash.banana.model.BannerBean
import com.github.kr328.clash.banana.model.NewNoticeInfo
import com.github.kr328.clash.banana.model.UserInfo
import com.github.kr328.clash.banana.model.isExpiredOrNoTraffic
import com.github.kr328.clash.banana.utils.FlagHelper
import com.github.kr328.clash.banana.utils.LogShareHelper
import com.github.kr328.clash.banana.utils.OkHttpUtils
import com.github.kr328.clash.banana.utils.getCurDomain
import com.github.kr328.clash.banana.utils.getLinkUrl
import com.github.kr328.clash.banana.utils.getOnlineUrl
import com.github.kr328.clash.banana.utils.getUserInfoUrl
import com.github.kr328.clash.banana.weight.BasicAlertDialog
import com.github.kr328.clash.banana.weight.CustomAdDialog
import com.github.kr328.clash.banana.weight.CustomView
import com.github.kr328.clash.banana.weight.NoticeDialog
import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.core.model.ProxySort
import com.github.kr328.clash.core.model.TunnelState
import com.github.kr328.clash.design.databinding.DialogFetchStatusBinding
import com.github.kr328.clash.service.StatusProvider
import com.github.kr328.clash.service.model.Profile
import com.github.kr328.clash.util.startClashService
import com.github.kr328.clash.util.stopClashService
import com.github.kr328.clash.util.withClash
import com.github.kr328.clash.util.withProfile
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import im.crisp.sdk.ui.CrispFragment
import java.io.IOException
import java.text.DecimalFormat
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_accelerate.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Response
import org.json.JSONObject
import zhy.com.highlight.HighLight
import zhy.com.highlight.shape.CircleLightShape
import zhy.com.highlight.shape.RectLightShape

class AccelerateActivity : BaseBananaActivity(), MainActivity {
    /**
     * Set by initView when the running version code appears in hide_shop. While it is true,
     * showSideMenu adds no entries, and the guide skips the package and share steps because those
     * views are invisible.
     */
    private var isHidePurchase = false

    /**
     * Set only by onLineClick when it stops a running connection. The first LINES, SHOP or ACCESS
     * result that arrives clears it and clicks svStart to connect again.
     */
    private var isNeedStartVpn = false
    /**
     * Set by onHelpClick before the drawer closes, so that onDrawerClosed knows to replay the
     * guide. That callback clears it on first use.
     */
    private var isUseHelpClick = false

    /**
     * Read from the launch intent and refreshed elsewhere through UserInfoCallback.
     * showExpiredOrNoTrafficDialog treats null as an expired account.
     */
    var userInfo: UserInfo? = null
    /**
     * Name of the Clash proxy group whose current node is shown. It is passed to the lines screen
     * and to queryProxyGroup in updateNodeInfo.
     */
    private var defaultProxyGroup: String = ""

    /**
     * Last node shown in tvCurLine. Every change is also stored under "curNodeName".
     */
    var curNodeName: String = ""

    /**
     * Fetch failures still allowed in getOnlineConfig. Because failed uses a post-decrement, a
     * budget of 3 allows three retries, and a success restores 3.
     */
    private var retryOnlineConfigTime = 3

    /**
     * Retries left in updateNodeInfo. From 3 the waits are 3s, 2s and 1s. verifyAndUpdateProfile
     * sets it to 2 after a successful profile update, so later lookups get the 2s and 1s waits
     * only.
     */
    private var retryLoadLineTimes = 3

    /**
     * Download retries left for verifyAndUpdateProfile. It counts down across calls and nothing in
     * this class raises it again.
     */
    private var retryDownloadTimes = 2

    /**
     * Seconds left on the sign-in countdown. It starts at SIGN_TIME, or at the stored value that
     * initData resumes.
     */
    private var signTime = SIGN_TIME

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that constructs the activity. Each message shows signTime, decrements it afterwards and
     * reposts itself after 1000 ms. Once signTime reaches 0, the next message restores SIGN_TIME
     * and enables the button again. Example starting at 2: the labels read "(2s)", then "(1s)",
     * then the plain label.
     */
    private var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (signTime > 0) {
                true -> {
                    tvSign.text = StringUtils.getString(R.string.sign) + " (" + signTime-- + "s)"
                    sendEmptyMessageDelayed(0, 1000)
                }
                else -> {
                    signTime = SIGN_TIME
                    tvSign.text = StringUtils.getString(R.string.sign)
                    tvSign.isEnabled = true
                }
            }

            // Stored on every tick with a synchronous commit, so a new instance can resume from
            // the remaining seconds. After the reset the stored value is SIGN_TIME, which initData
            // treats as no countdown running.
            SPUtils.getInstance().put("signTime", signTime, true)
        }
    }

    /**
     * Asks for fresh user info only when a user is logged in, meaning cookie_uid is not empty.
     * UserInfoCallback handles the response.
     */
    private fun getUserInfo() {
        val callback: OkHttpUtils.MyNetCall = UserInfoCallback(this, null, mActivity)

        if (SPUtils.getInstance().getString("cookie_uid", "").isNotEmpty()) {
            OkHttpUtils.getDataAsynFromNet(
                getUserInfoUrl(),
                callback
            )
        }
    }

    /**
     * Calls the public API endpoint. isShowTip chooses between the two progress labels and is also
     * passed to the callback.
     */
    fun checkUpdate(isShowTip: Boolean) {
        OkHttpUtils.getDataAsynFromNet(getLinkUrl("/api/v2/public"), AccelerateActivityCheckUpdateCallback(
            isShowTip, this, mActivity, if(isShowTip) "检查更新..." else "Loading..."))
    }

    /**
     * Closes the left drawer without animation, and only if it is open.
     */
    fun closeSidebar() {
        if (drawerLayout?.isDrawerOpen(GravityCompat.START) == true) {
            drawerLayout?.closeDrawer(GravityCompat.START, false)
        }
    }

    /**
     * Always one decimal place and at least one integer digit. For example, 12.34 becomes "12.3"
     * and 0.5 becomes "0.5".
     */
    fun formatDouble(d: Double): String {
        val decimalFormat = DecimalFormat("##0.0")
        return decimalFormat.format(d)
    }

    /**
     * With isControl true, as from the notice menu item, the notice is always shown. With false it
     * appears at most once per local calendar day, judged by the stored "showNoticeTime". Either
     * way the update check follows: directly when the notice is skipped, or from the notice
     * dialog's callback.
     */
    fun getNotice(isControl: Boolean) {
        val showNoticeTime =
            SPUtils.getInstance("notice").getLong("showNoticeTime", 0)
        if (!isControl) {
            // 今日零点
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val timeInMillis = calendar.timeInMillis

            // The window runs from local midnight for 86,400,000 ms. With midnight at T, a notice
            // recorded at T + 3h suppresses further automatic notices until T + 24h.
            if (showNoticeTime in timeInMillis until 86400000 + timeInMillis) {
                MainApplication.newNoticeInfo?.let {
                    showUpdateDialog(it, false)
                }
                return
            }
        }

        // The time is recorded before anything is shown, so the day counts as shown even when
        // newNoticeInfo is null.
        SPUtils.getInstance("notice").put("showNoticeTime", System.currentTimeMillis())
        MainApplication.newNoticeInfo?.run {
            val d = NoticeDialog(this@AccelerateActivity, announce) { showUpdateDialog(this, false) }
            d.showPopupWindow()
        }
    }

    fun getOnlineConfig() {
        // Skipped entirely for users who are not logged in.
        if (SPUtils.getInstance().getString("cookie_uid", "").isEmpty()) {
            return
        }

        // Only an explicit false disables the request. A missing config, "online" section or
        // "enable" key lets it proceed.
        if (MainApplication.config?.get("online")?.asJsonObject?.get("enable")?.asBoolean == false) {
            return
        }

        OkHttpUtils.getDataAsynFromNet(getOnlineUrl(), object :
            OkHttpUtils.MyNetCallImpl(mActivity) {
            override fun success(response: Response, data: String) {
                super.success(response, data)

                try {
                    val jsonObject = JsonParser.parseString(data).asJsonObject

                    // MainApplication.online is replaced only when the response code is 200. Parse
                    // errors are logged and leave the previous value in place.
                    if (jsonObject["code"].asInt == 200) {
                        MainApplication.online = jsonObject["data"].asJsonObject
                    }
                } catch (e: Exception) {
                    LogUtils.log(Log.DEBUG, "AccelerateActivity", "get online config: $e")
                }

                // A success, even after retries, restores the full retry budget for later calls.
                retryOnlineConfigTime = 3
            }

            override fun failed(call: Call, e: IOException) {
                super.failed(call, e)
                // With the counter at 3, the first three failures each retry and the fourth stops.
                // The counter then stays below zero until a success restores it.
                if (retryOnlineConfigTime-- > 0) {
                    getOnlineConfig()
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        // Makes the status bar transparent as a side step of supplying the layout.
        BarUtils.transparentStatusBar(this)//参数为当前的Activity
        return R.layout.activity_accelerate
    }

    /**
     * updateUserInfo runs first so that defaultProxyGroup and the profile update are set up before
     * the notice, the connection state and the online config are handled.
     */
    override fun initData() {
        userInfo = intent.getSerializableExtra("userInfo") as? UserInfo
        // When no UserInfo came with the intent, Kotlin's toString on null stores the text "null"
        // here. updateUserInfo only replaces it when user info exists.
        defaultProxyGroup = userInfo?.defaultProxy.toString()
        updateUserInfo()

        getNotice(false)

        updateClashStatus()

        getOnlineConfig()

        // 签到倒计时未结束时置灰签到按钮
        val time = SPUtils.getInstance().getInt("signTime", -1)
        // Resumes a countdown left running by an earlier instance. Values of 3 or less, the -1
        // default and an untouched SIGN_TIME are not resumed. Example: a stored 42 disables the
        // button and ticks down from 42.
        if (time > 3 && time != SIGN_TIME) {
            signTime = time
            tvSign.isEnabled = false
            handler.sendEmptyMessage(0)
        }
    }

    override fun initListener() {
        // Most handlers here pass this activity to small listener classes, so the click behavior
        // lives in those classes.
        tvCustomService.setOnClickListener(this::onCustomServiceClick)

        ivMenu.setOnClickListener(AccelerateActivityClickListener(1, this))

        llLeft.setOnClickListener(this::onCloseUserCenterClick)
        vBg.setOnClickListener(AccelerateActivityNaviClickListener(this, 0))
        llLeft.setOnLongClickListener { onLeftLongClick() }

        svStart.setOnClickListener { onStartClick() }

        tvConnect.setOnClickListener(this::onLineClick)
        tvCheckUpdate.setOnClickListener(AccelerateActivityUpdateClickListener(this))

        drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View) {
                if (isUseHelpClick) {
                    isUseHelpClick = false

                    // Setting isFirstRegister is what lets showGuid run, and showGuid clears it
                    // again. Any exception raised while building the guide is dropped inside this
                    // callback.
                    SPUtils.getInstance().put("isFirstRegister", true)
                    try {
                        showGuid()
                    } catch (t: Exception) {

                    }
                }
            }

            override fun onDrawerOpened(drawerView: View) {
                try {
                    // Runs on every opening, but showSideMenu only fills llFlexible while it is
                    // still empty.
                    showSideMenu()
                } catch (t: Exception) {

                }
            }
        })

        iv_search.setOnClickListener(AccelerateActivitySearchButtonClickListener(this))

        tv_search.setOnClickListener(AccelerateActivitySearchClickListener(this))
    }

    private fun onCustomServiceClick(view: View) {
        AccelerateActivityNoticeClickListener(this, 0).onClick(view)
    }

    private fun onLeftLongClick(): Boolean {
        return AccelerateActivityLongClickListener(this).onLongClick(llLeft)
    }

    private fun onStartClick() {
        AccelerateActivityConnectClickListener(this).onClick(svStart)
    }

    // 新手引导
    private fun showGuid() {
        // Runs only while isFirstRegister is true and clears it right away, so each time the flag
        // is set gives one tour.
        if (SPUtils.getInstance().getBoolean("isFirstRegister", false)) {
            SPUtils.getInstance().put("isFirstRegister", false)

            // Mutable holders shared by the click listener and the next-step listener, so both see
            // whether the menu and help steps were reached.
            val menuClicked = Ref.BooleanRef()
            val helpClicked = Ref.BooleanRef()
            val highLight = HighLight(mActivity)
            highLight.autoRemove(false)
            highLight.intercept(true)
            highLight.enableNext()
            highLight.setClickCallback(AccelerateActivityGuideClickListener(menuClicked, this, helpClicked, highLight))

            // Steps appear in the order added: start button, current line and sign-in. Package and
            // share follow only when visible, since hide_shop hides them. Menu, proxy mode and
            // user help come last.
            highLight.addHighLight(svStart, R.layout.guide_speed1, GuidCallbackCenter(), CircleLightShape())
            highLight.addHighLight(
                tvCurLine, R.layout.guide_speed2, GuidCallbackCenter(),
                RectLightShape(ConvertUtils.dp2px(20f).toFloat(), ConvertUtils.dp2px(20f).toFloat())
            )
            highLight.addHighLight(
                tvSign, R.layout.guide_speed_3, GuidCallbackCenter(),
                RectLightShape(ConvertUtils.dp2px(30f).toFloat(), ConvertUtils.dp2px(30f).toFloat())
            )
            if (tvPackage.visibility == View.VISIBLE) {
                highLight.addHighLight(
                    tvPackage, R.layout.guide_speed_4, GuidCallbackCenter(),
                    RectLightShape(ConvertUtils.dp2px(30f).toFloat(), ConvertUtils.dp2px(30f).toFloat())
                )
            }
            if (ivShare.visibility == View.VISIBLE) {
                highLight.addHighLight(ivShare, R.layout.guide_click_2, GuidCallbackRight(), CircleLightShape())
            }
            highLight.addHighLight(ivMenu, R.layout.guide_click_3, GuidCallbackLeft(), CircleLightShape())
            highLight.addHighLight(tvProxyMode, R.layout.guide_click_4, GuidCallbackLeftSmall(), RectLightShape())
            highLight.addHighLight(tvUserHelp, R.layout.guide_click_5, GuidCallbackLeftSmall(), RectLightShape())

            // The menu step opens the drawer and the help step, the last, closes it again.
            highLight.setOnNextCallback(AccelerateActivityGuideNextListener(this, menuClicked, helpClicked))
            highLight.show()
        }
    }

    override fun initView() {
        // Both titles load the same bold font from the app's assets.
        tvTitle.typeface =
            Typeface.createFromAsset(assets, "fonts/HarmonyOS_Sans_SC_Bold.ttf")//通过这个方法获取字体
        tv_title_personal.typeface =
            Typeface.createFromAsset(assets, "fonts/HarmonyOS_Sans_SC_Bold.ttf")//通过这个方法获取字体

        // 代理模式
        val proxyMode: Int = SPUtils.getInstance().getInt("proxyMode", 0)
        // Stored 0 means rule mode and any other value means global. updateProxyMode applies the
        // same mapping when it sets the Clash mode.
        tvProxyMode.text = if(proxyMode == 0) {
             StringUtils.getString(R.string.global_proxy_mode_title) + "  " + StringUtils.getString(R.string.rule_mode)
        } else {
            StringUtils.getString(R.string.global_proxy_mode_title) + "  " + StringUtils.getString(R.string.global_mode)
        }

        // 版本
        tvVersion.text = "当前版本: V" + AppUtils.getAppVersionName()

        // 到期时间
        val span = SpanUtils.with(tvExpireTime)
        // Placeholder values that updateUserInfo later replaces with the real expiry and traffic.
        // The large first line gets 26 dp on small screens and 38 dp otherwise.
        span.append("0天" + "\n")
            .setFontSize(ConvertUtils.dp2px(if (isSmallScreen()) 26f else 38f))
            .setForegroundColor(ColorUtils.getColor(R.color.titleColor))
            .setBold()
            .append(StringUtils.getString(R.string.expire_time))
            .setFontSize(ConvertUtils.dp2px(14f))
            .setForegroundColor(ColorUtils.getColor(R.color.titleColor))
            .create()

        // 流量
        val span2 = SpanUtils.with(tvTraffic)
        span2.append("0GB" + "\n")
            .setFontSize(ConvertUtils.dp2px(if (isSmallScreen()) 26f else 38f))
            .setForegroundColor(ColorUtils.getColor(R.color.titleColor))
            .setBold()
            .append(StringUtils.getString(R.string.acclerate_traffic))
            .setFontSize(ConvertUtils.dp2px(14f))
            .setForegroundColor(ColorUtils.getColor(R.color.titleColor))
            .create()

        // On screens no taller than 16:9, margins, the banner, the package and share buttons, and
        // the start button with its glow are resized to fit.
        if (isSmallScreen()) {
            // 小屏
            val is720pScreen = is720pScreen()
            val llTitleParams = llTitle.layoutParams as LinearLayout.LayoutParams
            llTitleParams.topMargin = ConvertUtils.dp2px(if (is720pScreen) 35f else 40f)
            llTitle.layoutParams = llTitleParams

            val tvTrafficParams = tvTraffic.layoutParams as LinearLayout.LayoutParams
            tvTrafficParams.topMargin = ConvertUtils.dp2px(if (is720pScreen) 10f else 20f)
            tvTraffic.layoutParams = tvTrafficParams

            val tvNoticeParams = tvNotice.layoutParams as LinearLayout.LayoutParams
            tvNoticeParams.topMargin = ConvertUtils.dp2px(if (is720pScreen) 10f else 20f)
            tvNotice.layoutParams = tvNoticeParams

            val bannerParams: ViewGroup.LayoutParams =
                banner.layoutParams
            bannerParams.height = ConvertUtils.dp2px(if (is720pScreen) 80f else 100f)
            banner.layoutParams = bannerParams

            val tvPackageParam = tvPackage.layoutParams
            tvPackageParam.height = ConvertUtils.dp2px(if (is720pScreen) 40f else 50f)
            tvPackage.layoutParams = tvPackageParam

            val ivShareParam = ivShare.layoutParams
            ivShareParam.height = ConvertUtils.dp2px(if (is720pScreen) 40f else 50f)
            ivShare.layoutParams = ivShareParam

            val svStartParam = svStart.layoutParams
            svStartParam.height = ConvertUtils.dp2px(89f)
            svStartParam.width = ConvertUtils.dp2px(89f)
            svStart.layoutParams = svStartParam

            val ivStartAfterBgParam = ivStartAfterBg.layoutParams
            ivStartAfterBgParam.height = ConvertUtils.dp2px(244f)
            ivStartAfterBgParam.width = ConvertUtils.dp2px(244f)
            ivStartAfterBg.layoutParams = ivStartAfterBgParam

            val BLTextViewParams =
                BLTextView.layoutParams as ConstraintLayout.LayoutParams
            BLTextViewParams.topMargin = ConvertUtils.dp2px(if (is720pScreen()) 7F else 10F)
            BLTextView.layoutParams = BLTextViewParams
        }

        // Fallback banners: the store page for this package and the user page. They are replaced
        // by the config's "banner" array when it exists and parses.
        var defaultBanner = listOf(
                BannerBean(
                        "",
                        R.drawable.banner_image2, "market://details?id=${application.packageName}"
                ),
                BannerBean(
                        "",
                        R.drawable.banner_image1, getLinkUrl("/user")
                )
        )

        try {
            // Any failure while parsing the config's banner array keeps the fallback list.
            val bannerList = MainApplication.config?.getAsJsonArray("banner")?.toString()
            if (!bannerList.isNullOrEmpty()) {
                val type = BannerListType().type
                defaultBanner = GsonUtils.getGson().fromJson(bannerList, type)
            }
        } catch (e: java.lang.Exception) {

        }

        // 设置图片加载器
        banner.setImageLoader(BannerImageLoader(this))
        // 设置图片集合
        banner.setImages(defaultBanner)
        // 设置轮播时间
        banner.setDelayTime(5000)
        // The banner rotates every 5000 ms once started.
        banner.start()

        // notice
        val info: NewNoticeInfo? = MainApplication.newNoticeInfo
        // Without newNoticeInfo, the purchase, invite, navigation and notice entries keep the
        // visibility set in the layout.
        if (null != info) {
            // 符合条件的版本号(如：100,101)，则隐藏充值、邀请入口
            if (!info.hide_shop.isNullOrEmpty()) {
                // hide_shop lists version codes. When the running code is listed, purchase,
                // invite, navigation and notice entries are hidden. This flag also stops
                // showSideMenu from filling the menu.
                if (info.hide_shop.contains(AppUtils.getAppVersionCode())) {
                    isHidePurchase = true
                    // 隐藏会员充值、邀请好友
                    tvPackage.visibility = View.INVISIBLE
                    ivShare.visibility = View.INVISIBLE
                    // 隐藏会员充值、我要邀请
                    flNavBuy.visibility = View.GONE

                    // 隐藏网址导航和公告
                    flWebNavi.visibility = View.GONE
                    tvNotice.visibility = View.GONE
                    tvNotice.text = "官方公告"
                    tvNotice.setOnClickListener(AccelerateActivityWebsiteClickListener(this))

                    //隐藏身份申请
                    llFlexible.visibility = View.GONE
                } else {
                    isHidePurchase = false
                    // 显示会员充值、邀请好友
                    tvPackage.visibility = View.VISIBLE
                    ivShare.visibility = View.VISIBLE
                    // 显示会员充值、我要邀请
                    flNavBuy.visibility = View.VISIBLE

                    // 显示对接网址
                    flWebNavi.visibility = View.VISIBLE
                    tvNotice.text = "网址导航"
                    tvNotice.setOnClickListener(AccelerateActivityWebsiteClickListener(this))

                    //  显示申请入口
                    llFlexible.visibility = View.VISIBLE
                }
            }


            // 隐藏加速签到
            if (info.checkin.skip_versions != null &&
                info.checkin.skip_versions.isNotEmpty() &&
                info.checkin.skip_versions.contains(AppUtils.getAppVersionCode())
            ) {
            }
        }
    }

    /**
     * Height divided by width is at most 16/9. For example, 1280x720 gives 1.78 and counts, while
     * 2340x1080 gives 2.17 and does not.
     */
    fun is720pScreen(): Boolean {
        return ScreenUtils.getScreenHeight()
            .toFloat() / ScreenUtils.getScreenWidth().toFloat() <= 16f / 9f
    }

    fun isSmallScreen(): Boolean {
        return ScreenUtils.getScreenHeight()
            .toFloat() / ScreenUtils.getScreenWidth().toFloat() <= 16f / 9f
    }

    /**
     * Returns false for a logged-in user. Otherwise it shows a prompt that cannot be cancelled and
     * returns true, so the caller stops. Confirming leads to onLoginConfirm.
     */
    fun loginBlock(): Boolean {
        val uid = SPUtils.getInstance().getString("cookie_uid", "")

        if(uid.isNotEmpty()) {
            return false
        }

        //初始化AlertDialog的Builder
        val builder = AlertDialog.Builder(this)
        //给警告Dialog设置不能手动关闭
        builder.setCancelable(false)
        //给警告Dialog设置标题内容
        builder.setTitle(getString(R.string.tips))
        //给警告Dialog设置信息内容
        builder.setMessage(getString(R.string.login_hit))
        builder.setNegativeButton(getString(R.string.cancel), AccelerateActivityDismissDialogListener)
        builder.setPositiveButton(getString(R.string.ok)) { _, _ ->
            onLoginConfirm()
        }
        val dialog: AlertDialog = builder.create()
        //显示创建的Dialog
        dialog.show()

        return true
    }

    /** A forced re-login (the server refused the session): the same as confirming the login prompt. */
    override fun exit(code: Int) {
        onLoginConfirm()
    }

    /**
     * Clears every value in the default preferences, including cookie_uid and the sign countdown.
     * It then finishes all screens and opens the login screen.
     */
    private fun onLoginConfirm() {
        SPUtils.getInstance().clear()
        ActivityUtils.finishAllActivities()
        ActivityUtils.startActivity(LoginActivity::class.java)
        // Also fades the user center out and hides it.
        onCloseUserCenterClick(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_LINES -> {
                // True only after onLineClick stopped a running connection. svStart is clicked to
                // reconnect whatever the result code.
                if (isNeedStartVpn) {
                    isNeedStartVpn = false

                    (findViewById<ImageView>(R.id.svStart)).performClick()
                }

                // Only a confirmed selection changes the shown and stored line. A cancel keeps the
                // previous name.
                if (resultCode == Activity.RESULT_OK) {
                    curNodeName =  data?.getStringExtra("curNodeName") ?: ""
                    setCurLineName(curNodeName)
                    SPUtils.getInstance().put("curNodeName", curNodeName, true)
                }

                return
            }

            REQUEST_CODE_VPN -> {
                // Result of a request made with the public REQUEST_CODE_VPN. RESULT_OK starts the
                // Clash service, and any other result shows a toast.
                if (resultCode == RESULT_OK) {
                    startClashService()
                } else {
                    ToastUtils.showShort(R.string.unable_to_start_vpn)
                }

                return
            }

            REQUEST_CODE_SHOP -> {
                if (isNeedStartVpn) {
                    isNeedStartVpn = false

                    (findViewById<ImageView>(R.id.svStart)).performClick()
                }

                return
            }

            REQUEST_CODE_PROXY_MODE -> {
                if(resultCode == RESULT_OK) {
                    // Runs in a coroutine because updateProxyMode suspends while it talks to
                    // Clash.
                    launch {
                        updateProxyMode()
                    }
                }

                return
            }

            REQUEST_CODE_ACCESS -> {
                if (isNeedStartVpn) {
                    isNeedStartVpn = false

                    (findViewById<ImageView>(R.id.svStart)).performClick()
                }

                return
            }
        }

        // Request codes not handled above go to the base class.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back closes the open user center. Otherwise it sends the user to the home screen, which
        // leaves this activity alive instead of finishing it.
        if (llLeft.visibility == View.VISIBLE) {
            ivCloseNav.performClick()
        } else {
            // 首页退到桌面
            val home = Intent()
            home.action = "android.intent.action.MAIN"
            home.addCategory("android.intent.category.HOME")
            startActivity(home)
        }
    }

    fun onBuyClick(view: View?) {
        if (loginBlock()) {
            return
        }

        // The result comes back under REQUEST_CODE_SHOP, where a pending reconnect is resumed.
        startActivityForResult(Intent(mActivity, ShopActivity::class.java), REQUEST_CODE_SHOP)
    }

    fun onCloseUserCenterClick(view: View?) {
        // The panel fades out first. Only when the animation ends is it made unclickable and
        // hidden by the runnable.
        llLeft.animate().alpha(0.0f).withEndAction(this::onUserCenterClosed).start()
    }

    private fun onUserCenterClosed() {
        llLeft.isClickable = false
        AccelerateActivityHideLeftRunnable(this).run()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending countdown ticks so that the handler no longer touches tvSign after
        // destruction.
        handler.removeMessages(0)
    }

    fun onHelpClick(view: View) {
        // Marks the click so that the drawer's close callback starts the guide, then closes the
        // drawer through SidebarCloseAction.
        isUseHelpClick = true
        SidebarCloseAction(this)()
    }

    fun onLineClick(view: View) {
        if (loginBlock()) {
            return
        }

        // 到期
        if (userInfo.isExpiredOrNoTraffic()) {
            // An expired account, or one with no traffic, gets a purchase prompt instead of the
            // lines screen.
            showExpiredOrNoTrafficDialog();
            return
        }

        // Stops a running connection before a line is chosen. isNeedStartVpn makes
        // onActivityResult connect again afterwards.
        if (clashRunning) {
            isNeedStartVpn = true

            stopClashService()
        } else {
            isNeedStartVpn = false
        }

        val intent = Intent(mActivity, LinesActivity::class.java)
        intent.putExtra("defaultProxyGroup", defaultProxyGroup);
        startActivityForResult(intent, REQUEST_CODE_LINES)
    }

    fun onMessageClick(view: View) {
        if (loginBlock()) {
            return
        }

        // 消息
        val intent: Intent =
            Intent(mActivity, BrowserActivity::class.java).apply {
                // Opens the shop page of the current domain in the in-app browser.
                putExtra("url", getCurDomain() + "/user/shop")
            }
        startActivity(intent)
    }

    fun onNoticeClick(view: View) {
        if (loginBlock()) {
            return
        }

        // 公告
        ivCloseNav.performClick()
        // The user center is closed first, then the notice is shown without the once-a-day limit.
        getNotice(true)
    }

    fun onOpenUerCenterClick(view: View) {
        if (loginBlock()) {
            return
        }

        // The start action makes the panel visible and clickable before alpha rises to 1, so the
        // fade-in can be seen.
        llLeft.animate().alpha(1.0f).withStartAction(this::onUserCenterOpened).start()
    }

    private fun onUserCenterOpened() {
        llLeft.isClickable = true
        llLeft.visibility = View.VISIBLE
    }

    fun onPersonalCenterClick(view: View) {
        if (loginBlock()) {
            return
        }

        val uri = Uri.parse(getLinkUrl("/user"))

        val intent: Intent = Intent(mActivity, BrowserActivity::class.java).apply {
            putExtra("url", uri.toString())
        }

        // Opens the user page in the in-app browser and waits for its result.
        startActivityForResult(intent, REQUEST_CODE_PROFILE)
    }

    fun onProxyModeClick(view: View) {
        if (loginBlock()) {
            return
        }

        startActivityForResult(Intent(mActivity, ProxyModeActivity::class.java), REQUEST_CODE_PROXY_MODE)
    }

    fun onExitClick(view: View) {
        launch {
            val uid = SPUtils.getInstance().getString("cookie_uid", "")

            if(uid.isNotEmpty()) {
                // For a logged-in user with a running connection, svStart is clicked just as the
                // user would. The service is then marked as not running.
                if (clashRunning) {
                    (findViewById<ImageView>(R.id.svStart)).performClick()
                }

                StatusProvider.serviceRunning = false
            }

            val isFastLogin = SPUtils.getInstance().getBoolean("isFastLogin", false)

            // Fast-login accounts go to a hint screen that carries the account email. Other
            // accounts lose all stored preferences and return to login.
            if(isFastLogin) {
                val bundle = Bundle()
                bundle.putString("init_email", userInfo?.true_name ?: "")
                ActivityUtils.startActivity(bundle, NoLoginHintActivity::class.java)
            } else {
                SPUtils.getInstance().clear()
                ActivityUtils.finishAllActivities()
                ActivityUtils.startActivity(LoginActivity::class.java)
            }

            onCloseUserCenterClick(null)
        }
    }

    fun onServiceAgreementClick(view: View) {
        if (loginBlock()) {
            return
        }

        // 服务协议
        val intent: Intent =
            Intent(mActivity, BrowserActivity::class.java).apply {
                putExtra("url", getLinkUrl("/tos"))
            }
        startActivity(intent)
    }

    fun onShareClick(view: View) {
        if (loginBlock()) {
            return
        }

        startActivityForResult(Intent(mActivity, ShareActivity::class.java), REQUEST_CODE_ACCESS)
    }

    fun onSignClick(view: View) {
        if (loginBlock()) {
            return
        }

        var hasConfigAd = false
        // When the checkin image and url are both set, the sign request waits for the ad dialog's
        // callback. Otherwise it is sent at once.
        if (MainApplication.newNoticeInfo?.checkin?.image?.isNotEmpty() == true && MainApplication.newNoticeInfo?.checkin?.url?.isNotEmpty() == true
        ) {
            hasConfigAd = true

            CustomAdDialog(this, MainApplication.newNoticeInfo!!.checkin.image, MainApplication.newNoticeInfo!!.checkin.url) {
                sign()
            }.showPopupWindow()
        }

        if (!hasConfigAd) {
            sign()
        }

        // In both cases the button is disabled and the countdown starts immediately, before the
        // sign request has any answer.
        tvSign.isEnabled = false
        handler.sendEmptyMessage(0)
    }

    private fun sign() {
        // The response is handled by SignCallback.
        OkHttpUtils.getDataAsynFromNet(getLinkUrl("/user/apicheckin"), SignCallback(this))
    }

    override fun onStarted() {
        // Both service callbacks redraw the start button for the current state.
        updateClashStatus()
    }

    override fun onStopped(cause: String?) {
        updateClashStatus()
    }

    override fun onStop() {
        super.onStop()

        // Leaving the screen while global mode is stored and a connection is running pushes global
        // mode into the session override again.
        if (SPUtils.getInstance().getInt("proxyMode", 0) == 1 && clashRunning) {
            launch {
                setGlobalProxyMode()
            }
        }
    }

    fun onWebsiteClick(view: View) {
        if (loginBlock()) {
            return
        }

        // 网站导航
        ActivityUtils.startActivity(WebNaviActivity::class.java)
    }

    fun search() {
        // Needs a running connection; without one it shows a dialog and returns. Input that is not
        // empty is percent-encoded into a Google search URL, so "a b" becomes q=a%20b.
        if (!clashRunning) {
            BasicAlertDialog(this, getString(R.string.tips), "请先启动VPN再访问全球互联网!!!")
                .showPopupWindow()

            return
        }

        val url = et_search.text.toString()
        if (!TextUtils.isEmpty(url)) {
            val searchUrl = "https://www.google.com/search?q=" + Uri.encode(url)
            val bundle = Bundle()
            bundle.putString("url", searchUrl)
            ActivityUtils.startActivity(bundle, WebNaviDetailActivity::class.java)
        }
    }

    fun onShareLogClick(view: View) {
        LogShareHelper.shareLog(this)
    }

    fun onIconDisguiseClick(view: View) {
        ActivityUtils.startActivity(IconDisguiseActivity::class.java)
    }

    fun setCurLineName(curLineName: String) {
        tvCurLine.text = curLineName
        // FlagHelper picks the flag image from the line name.
        ivLineImage.setImageResource(FlagHelper.getFlagResId(curLineName))
    }

    fun showExpiredOrNoTrafficDialog() {
        // Missing user info counts as expired. The no-traffic prompt appears only for an existing,
        // unexpired account with no traffic left. Both prompts lead to onBuyClick with a new view.
        if(userInfo == null || userInfo!!.isExpired()) {
            BasicAlertDialog(mActivity, StringUtils.getString(R.string.dialog_expire_title), StringUtils.getString(R.string.dialog_expire), StringUtils.getString(R.string.go_buy)) { onBuyClick(View(this@AccelerateActivity)) }
                .showPopupWindow()
        } else if (userInfo != null && !userInfo!!.isResidualTraffic()) {
            BasicAlertDialog(mActivity, "", StringUtils.getString(R.string.dialog_no_traffic), StringUtils.getString(R.string.go_buy)) { onBuyClick(View(this@AccelerateActivity)) }
                .showPopupWindow()
        }
    }

    fun showUpdateDialog(info: NewNoticeInfo, isShowTip: Boolean) {
        // A finishing activity cannot show a dialog, so nothing happens then.
        if (mActivity.isFinishing) {
            return
        }
        val versionCode: Int = AppUtils.getAppVersionCode()
        val version: Int = info.release.version
        var changeLog: String = info.release.changelog
        val downUrl: String = info.release.download
        // An empty changelog is replaced by the default description, and the text is then rendered
        // as HTML.
        if (StringUtils.isEmpty(changeLog)) {
            changeLog =
                StringUtils.getString(R.string.update_description)
        }
        // Only a higher release version prompts. An installed 100 against release 101 shows the
        // dialog. An equal or lower version only shows a toast, and only when isShowTip is set.
        if (versionCode < version) {
            //初始化AlertDialog的Builder
            val builder = AlertDialog.Builder(this)
            //给警告Dialog设置不能手动关闭
            builder.setCancelable(false)
            //给警告Dialog设置标题内容
            builder.setTitle(getString(R.string.update_hit))
            //给警告Dialog设置信息内容
            builder.setMessage(Html.fromHtml(changeLog))
            builder.setNegativeButton(getString(R.string.cancel), UpdateDialogDismissListener)
            builder.setPositiveButton(getString(R.string.ok)
            ) { dialog, which ->
                onUpdateConfirm(dialog, which, downUrl, version)
            }
            val dialog: AlertDialog = builder.create()
            //显示创建的Dialog
            dialog.show()
        } else if(isShowTip) {
            ToastUtils.showShort("已经是最新版本了！")
        }
    }

    private fun onUpdateConfirm(dialog: DialogInterface, which: Int, downUrl: String, version: Int) {
        // On Android 8 and later without permission to install packages, the app cannot install
        // the download itself: the store (or the download in a browser) is opened with a hint.
        // Otherwise the update screen downloads and installs it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && !packageManager.canRequestPackageInstalls()
        ) {
            AccelerateActivityOpenStoreListener(this, downUrl).onClick(dialog, which)
            ToastUtils.showLong(StringUtils.getString(R.string.update_hit2))
        } else {
            // The update screen receives the release version as a Long.
            UpdateActivity.start(mActivity, downUrl, version.toLong())
        }
    }

    fun updateClashStatus() {
        if (clashRunning) {
            // Each call while connected logs a "connect" analytics event, so every status refresh
            // adds one.
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val bundle = Bundle()
            bundle.putBoolean("connected", true)
            mFirebaseAnalytics.logEvent("connect", bundle)

            svStart.setImageResource(R.drawable.bg_after_acc)
            ivStartAfterBg.visibility = View.VISIBLE

            // With global mode stored, each status refresh while connected applies it to the
            // session override again.
            if (SPUtils.getInstance().getInt("proxyMode", 0) == 1) {
                launch {
                    setGlobalProxyMode()
                }
            }
        } else {
            svStart.setImageResource(R.drawable.bg_before_acc)
            ivStartAfterBg.visibility = View.GONE
        }
    }

    /**
     * Reads the session override, changes only its mode and writes it back, so all other override
     * fields stay as they were.
     */
    private suspend fun changeProxyMode(mode: TunnelState.Mode) {
        withClash {
            val o = queryOverride(Clash.OverrideSlot.Session)
            o.mode = mode
            patchOverride(Clash.OverrideSlot.Session, o)
        }
    }

    private suspend fun setGlobalProxyMode() {
        changeProxyMode(TunnelState.Mode.Global)
    }

    private suspend fun updateProxyMode() {
        val proxyMode: Int = SPUtils.getInstance().getInt("proxyMode", 0)
        // The label and the Clash mode come from the same stored value, so they always agree after
        // this call.
        val mode = if (proxyMode == 0) {
            tvProxyMode.text = StringUtils.getString(R.string.global_proxy_mode_title) + "  " + StringUtils.getString(R.string.rule_mode)
            TunnelState.Mode.Rule
        } else {
            tvProxyMode.text = StringUtils.getString(R.string.global_proxy_mode_title) + "  " + StringUtils.getString(R.string.global_mode)
            TunnelState.Mode.Global
        }

        changeProxyMode(mode)

        LogUtils.log(Log.DEBUG, "AccelerateActivity", "更新代理模式：mode = ${mode.name}")
    }

    suspend fun updateNodeInfo(url: String) {
        // url only appears in the log message. The lookup always uses defaultProxyGroup.
        LogUtils.log(Log.DEBUG, "AccelerateActivity", "开始获取节点信息$url")

        // 获取节点信息
        val g = withClash {
            queryProxyGroup(defaultProxyGroup, ProxySort.Default)
        }

        // An empty current node or proxy list means the group isn't ready yet, so the lookup is
        // retried.
        if(g.now.isEmpty() || g.proxies.isEmpty()) {
            LogUtils.log(Log.DEBUG, "AccelerateActivity", "获取节点信息为空，开始重试")

            // Each retry is a recursive call after a wait. From 3 the waits are 3s, 2s and 1s,
            // about 6 s in all. At 0 or below the lookup gives up.
            when(retryLoadLineTimes) {
                3 -> {
                    LogUtils.log(Log.DEBUG, "AccelerateActivity", "获取节点信息为空，等待3s 开始第一次重试")
                    retryLoadLineTimes--
                    delay(3000)
                    updateNodeInfo("延迟3s 重试")
                }
                2 -> {
                    LogUtils.log(Log.DEBUG, "AccelerateActivity", "获取节点信息为空，等待2s 开始第二次重试")
                    retryLoadLineTimes--
                    delay(2000)
                    updateNodeInfo("延迟2s 重试")
                }
                1 -> {
                    LogUtils.log(Log.DEBUG, "AccelerateActivity", "获取节点信息为空,等待2s,开始第三次重试，更新节点")
                    retryLoadLineTimes--
                    delay(1000)
                    updateNodeInfo("延迟1s 重试")
                }
                else -> {
                    // The no-lines message is not shown for expired accounts or accounts with no
                    // traffic.
                    if(!userInfo.isExpiredOrNoTraffic()) {
                        showSnackbarException(StringUtils.getString(R.string.no_lines_msg), null)
                    }

                    return
                }
            }
        } else {
            LogUtils.log(Log.DEBUG, "AccelerateActivity", "节点信息$g")
            // The group's current node becomes the shown line, and the same group and name go to
            // setGroupSelected.
            curNodeName = g.now
            setGroupSelected(defaultProxyGroup, curNodeName)

            setCurLineName(curNodeName)

            // 记录当前选择
            SPUtils.getInstance().put("curNodeName", curNodeName, true)
        }

    }

    private fun toSetCrispUserInformation(userInfo: UserInfo) {
        // JSONObject.quote wraps each value in double quotes and escapes it, so names containing
        // quotes or backslashes still give valid script text.
        CrispFragment.b.add("window.\$crisp.push([\"set\", \"user:email\", [" + JSONObject.quote(userInfo.true_name) + "]])")
        CrispFragment.b.add("window.\$crisp.push([\"set\", \"user:nickname\", [" + JSONObject.quote(userInfo.username) + "]])")
    }

    @SuppressLint("SetTextI18n")
    fun updateUserInfo() {
        // Returns at once without user info, which leaves initView's placeholders in place.
        val userInfo = userInfo ?: return
        Log.d("AccelerateActivity", "updateUserInfo")
        toSetCrispUserInformation(userInfo)

        defaultProxyGroup = userInfo.defaultProxy

        val isFastLogin = SPUtils.getInstance().getBoolean("isFastLogin", false)
        // In fast-login mode the header, avatar, name, hint and logout label switch to their
        // logged-out forms, and the hint shows fastLoginUserId.
        val fastLoginUserId = SPUtils.getInstance().getLong("fastLoginUserId", 0)

        // 头部bg
        viewLeftBg.visibility = if(isFastLogin) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // 头部bg 未登录
        viewLeftBgNoLogin.visibility = if(isFastLogin) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // 退出、登录
        blLogout.text = if(isFastLogin) {
            "登录"
        } else {
            "退出"
        }

        // 头像
        ivAvatar.setImageResource(if(isFastLogin) {
            R.drawable.ic_personal_avatar_nologin
        } else {
            R.drawable.ic_personal_avatar
        })

        // 头像右边 用户名
        tvUsername.text = if(isFastLogin) {
            "未登录账号"
        } else {
            userInfo.true_name
        }

        // 头像右边 邮箱、id
        tvEmailHint.text = if(isFastLogin) {
            "ID:$fastLoginUserId"
        } else {
            "邮箱账号"
        }

        // 业务号
        tvClass.text =
            MainApplication.config?.getAsJsonObject("levelDesc")?.get("l${userInfo.classX}")?.asString
                ?: userInfo.classX.toString()

        // 到期时间（扣除今日后的）
        val expiredTime = TimeUtils.string2Millis(userInfo.class_expire, TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss"))
        // class_expire is parsed as "yyyy-MM-dd HH:mm:ss". At or past that moment, both expiry
        // labels read expired.
        val now = System.currentTimeMillis()

        val expiredTimeHint = if(now >= expiredTime) {
            tvExpireTimeLeft.text = "已过期"
            "已过期"
        } else {
            // The precision level depends on the remaining gap. A gap of 30 minutes uses 3, 5
            // hours uses 2, and 3 days uses 1.
            val gap = expiredTime - now

            // 根据离当前日期剩余的时间差距来定精度
            val l = if (gap < 60 * 60 * 1000) {  //1H
                3 // 3=时分秒显示
            } else if (gap < 24 * 60 * 60 * 1000) { // 1D
                2 // 2=时分显示
            } else {
                1 // 1=天显示
            }

            //把毫秒转换成 天、时、分、秒
            tvExpireTimeLeft.text = TimeUtils.getFitTimeSpan(expiredTime, now, l)

            //把毫秒转换成 天、时、分、秒
            TimeUtils.getFitTimeSpan(expiredTime, now, l)
        }

        // 账户状态(到期时间)
        val span = SpanUtils.with(tvExpireTime)
        // The same two-line styled text as in initView, but the first line is 28 dp on small
        // screens and 42 dp otherwise.
        span.append("$expiredTimeHint\n")
                .setFontSize(ConvertUtils.dp2px(if (isSmallScreen()) 28f else 42f))
                .setForegroundColor(ColorUtils.getColor(R.color.titleColor))
                .setBold()
                .append(StringUtils.getString(R.string.expire_time))
                .setFontSize(ConvertUtils.dp2px(14f))
                .setForegroundColor(ColorUtils.getColor(R.color.titleColor))
                .create()

        // 剩余流量
        val residualTraffic = (userInfo.traffic?.let {
                ((it.total - it.used) / 1024.0 / 1024.0) // 单位是MB
            } ?: 0.0)

        // 根据大小判断显示单位
        val trafficText = if (residualTraffic < 1024.0) {
            // Total minus used is taken as bytes, and dividing by 1024 twice gives MB. A null
            // traffic object counts as 0.0 and shows "0.0MB". For example, 1,610,612,736 remaining
            // bytes is 1536 MB, which is not below 1024, so the text is "1.5GB".
            formatDouble(residualTraffic) + "MB"
        } else {
            // Each larger unit divides by 1024 again. Below 1024 GB the value stays in GB; for
            // example, 2048 GB becomes "2.0TB".
            val residualTrafficGB = residualTraffic / 1024.0
            if(residualTrafficGB < 1024.0) {
                formatDouble(residualTrafficGB) + "GB"
            } else {
                // 此时单位为TB
                val residualTrafficTB = residualTrafficGB / 1024.0
                formatDouble(residualTrafficTB) + "TB"
            }
        }

        tvTrafficLeft.text = trafficText

        // 加速流量
        val span2 = SpanUtils.with(tvTraffic)
        span2.append("$trafficText\n")
                .setFontSize(ConvertUtils.dp2px(if (isSmallScreen()) 28f else 42f))
                .setForegroundColor(ColorUtils.getColor(R.color.titleColor))
                .setBold()
                .append(StringUtils.getString(R.string.acclerate_traffic))
                .setFontSize(ConvertUtils.dp2px(14f))
                .setForegroundColor(ColorUtils.getColor(R.color.titleColor))
                .create()

        // 配置文件
        // The node lookup must follow the profile update. It reads the proxy group from the
        // profile that the update makes active.
        if (!userInfo.pc_sub.isEmpty()) {
            // An empty pc_sub leaves the current profile untouched.
            launch { updateProfile(userInfo.pc_sub) }
        }
    }

    private suspend fun downloadProfile(profile: Profile) {
        // Runs the profile service's update of this uuid on the IO dispatcher and suspends until
        // it returns.
        withContext(Dispatchers.IO) {
            withProfile {
                update(profile.uuid)
            }
        }
    }

    /**
     * Reuses the profile whose source matches url, or creates a Url profile named after the app.
     * Only a newly created profile shows the blocking progress dialog while it downloads.
     */
    suspend fun verifyAndUpdateProfile(url: String) {
        var isUpdate = false
        var isNew = false
        var profile: Profile? = null

        val dialogBinding = DialogFetchStatusBinding.inflate(layoutInflater, null, false)
        dialogBinding.progressIndicator.isIndeterminate = true
        dialogBinding.text.text = mActivity.getString(R.string.format_fetching_configuration)
        // 只有新导入配置时才显示
        val dlg = MaterialAlertDialogBuilder(this@AccelerateActivity)
                .setCancelable(false)
                .setView(dialogBinding.root)
                .create()

        try {
            LogUtils.log(Log.DEBUG, "AccelerateActivity", "----------更新配置start----------")
            withProfile {
                // Matching is exact string equality on source, so a URL that differs in any
                // character creates another profile.
                val existing = queryAll().firstOrNull { it.source == url }
                if (existing != null) {
                    profile = existing
                    isUpdate = true
                } else {
                    profile = queryByUUID(create(Profile.Type.Url, getString(R.string.app_name), url))
                    isNew = true
                }
            }

            if (isUpdate || isNew) {
                val target = profile
                if (target != null) {
                    if (isNew) {
                        dlg.show()
                        downloadProfile(target)
                    } else {
                        downloadProfile(target)
                    }
                }
            }

            withProfile {
                // The first profile returned by queryAll is made active, whichever one was just
                // downloaded.
                queryAll().firstOrNull()?.let { setActive(it) }
            }
            // Node lookups after a successful update get two retries.
            retryLoadLineTimes = 2
            LogUtils.log(Log.DEBUG, "AccelerateActivity", "----------更新配置end----------")
        } catch (e: Exception) {
            // Failures are silent for expired accounts or accounts with no traffic. Otherwise the
            // method retries itself while retryDownloadTimes lasts. After that, an error dialog
            // appears only when the profile was new.
            if(!userInfo.isExpiredOrNoTraffic()) {
                // 下载错误 重试机制 最多试2次
                if (retryDownloadTimes > 0) {
                    retryDownloadTimes--
                    verifyAndUpdateProfile(url)
                } else if (isNew) {
                    AlertDialog.Builder(mActivity)
                            .setTitle(R.string.tips)
                            .setMessage("导入配置文件失败，请重启app！\n原因：${e.message}")
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok, AccelerateActivityDismissDialogListener)
                            .show()
                }
            }
        } finally {
            // Dismissed whatever the outcome. A retry inflates and shows its own dialog.
            if (dlg.isShowing)
                dlg.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()

        // Refreshes the user info each time the screen comes back to the foreground.
        getUserInfo()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    private fun showSideMenu() {
        // Builds the entries only once: the step is skipped when llFlexible already has children
        // or purchase entries are hidden.
        if (llFlexible.childCount == 0 && !isHidePurchase) {
            MainApplication.config?.getAsJsonArray("nav")
                    ?.let {

                        when {
                            it.size() > 0 -> {
                                // 灵活身份
                                llFlexible.visibility = View.VISIBLE

                                // 可灵活添加
                                for (i in 0 until it.size()) {
                                    val desc =
                                            it[i].asJsonObject["desc"]?.asString ?: ""
                                    val link =
                                            it[i].asJsonObject["link"]?.asString ?: ""

                                    if (desc.isNotEmpty() && link.isNotEmpty()) {
                                        val customView = if (
                                                link.startsWith("http://")
                                                || link.startsWith("https://")
                                        ) {
                                            CustomView(mActivity, desc, link, SidebarLoginAction(this, link))
                                        } else {
                                            CustomView(mActivity, desc,
                                                    getLinkUrl(link
                                                    ), SidebarLinkAction(this, link))
                                        }

                                        val layoutParams = LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                        )
                                        llFlexible.addView(
                                                customView, layoutParams
                                        )

                                    }
                                }
                            }
                            else -> {
                                // An empty nav array hides the panel. A missing array leaves its
                                // visibility unchanged.
                                llFlexible.visibility = View.GONE
                            }
                        }
                    }
        }
    }

    companion object {
        /**
         * Request codes passed to startActivityForResult and matched in onActivityResult.
         */
        private const val REQUEST_CODE_LINES = 0
        const val REQUEST_CODE_VPN = 1
        private const val REQUEST_CODE_SHOP = 3
        private const val REQUEST_CODE_PROFILE = 3
        private const val REQUEST_CODE_PROXY_MODE = 4
        private const val REQUEST_CODE_ACCESS = 6

        /** Server address of each proxy of the active profile, by name, as the lines screen reads it. */
        val proxyServerAddress = mutableMapOf<String, String>()

        /**
         * Evaluated once, when the class is initialized. It takes the checkin duration from the
         * notice info, or 60 when there is no value or reading it throws. Later changes to the
         * notice info do not change it.
         */
        @JvmField
        val SIGN_TIME: Int = try {
            MainApplication.newNoticeInfo?.checkin?.duration ?: 60
        } catch (e: java.lang.Exception) {
            60
        }

        /**
         * Opens this screen with the given user info. It then finishes, without a transition
         * animation, every listed activity whose class is not AccelerateActivity.
         */
        fun start(userInfo: UserInfo) {
            val bundle = Bundle()
            bundle.putSerializable("userInfo", userInfo)
            ActivityUtils.startActivity(bundle, AccelerateActivity::class.java)

            for (activity in ActivityUtils.getActivityList()) {
                if(activity.javaClass != AccelerateActivity::class.java) {
                    activity.finish()
                    activity.overridePendingTransition(0, 0)
                }
            }
        }
    }
}
