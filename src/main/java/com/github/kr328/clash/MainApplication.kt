/*
 * Sets up process-wide state when the app starts. attachBaseContext hands the application to
 * Global before onCreate runs. onCreate then configures crash capture, logging, image loading,
 * customer chat, night mode, the intent that opens AccelerateActivity and activity observers. The
 * companion holds mutable fields shared with the rest of the app, and its two blocking network
 * calls catch any Exception into a debug log, so a failure leaves earlier values in place.
 */
package com.github.kr328.clash

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Base64
import android.util.Log

import com.blankj.utilcode.util.CrashUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.github.kr328.clash.banana.AccelerateActivity
import com.github.kr328.clash.banana.model.BaseResponse
import com.github.kr328.clash.banana.model.NewNoticeInfo
import com.github.kr328.clash.banana.model.UserInfo
import com.github.kr328.clash.banana.utils.OkHttpUtils
import com.github.kr328.clash.banana.utils.RC4Util
import com.github.kr328.clash.banana.utils.fastLoginUrl
import com.github.kr328.clash.banana.utils.getLinkUrl
import com.github.kr328.clash.common.Global
import com.github.kr328.clash.design.store.UiStore
import com.github.kr328.clash.model.UserApi
import com.github.kr328.clash.remote.Broadcasts
import com.github.kr328.clash.remote.Remote
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

import im.crisp.sdk.Crisp

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.ResourcesFlusher

class MainApplication : Application() {
    companion object {
        var config: JsonObject? = null
        var online: JsonObject? = null
        val domains = mutableListOf<String>()
        var domainsIndex = 0
        var userApi: UserApi? = null
        /**
         * Stays null until loadNotice gets a code 200 answer; a failed or non-200 call keeps
         * whatever was set before.
         */
        var newNoticeInfo: NewNoticeInfo? = null

        /** The start's notice and release answer, read as the main screen's checkUpdate reads it. Blocks: call it off the main thread. */
        fun loadNotice() {
            try {
                // use closes the response once the body string is read.
                val data = OkHttpUtils.getDataSynFromNet(getLinkUrl("/api/v2/public")).use { it.body?.string() ?: "" }
                val jsonObject = JsonParser.parseString(data).asJsonObject
                // A missing "code" or "data" field throws, and the catch below ends the call.
                if (jsonObject["code"].asInt == 200) {
                    newNoticeInfo = GsonUtils.fromJson(jsonObject["data"].toString(), NewNoticeInfo::class.java)
                }
            } catch (e: Exception) {
                LogUtils.log(Log.DEBUG, "MainApplication", "load notice: $e")
            }
        }

        /** Takes this device's quick account; the client's cookie jar keeps its session. Blocks: call it off the main thread. */
        fun fastLogin() {
            try {
                val body = OkHttpUtils.postDataSynToNet(fastLoginUrl, mapOf("device_id" to DeviceUtils.getUniqueDeviceId())).use { it.body?.string() ?: "" }
                // The body is Base64 text; its decoded bytes go through RC4Util.RC4Base before
                // being read as a UTF-8 JSON string.
                val json = String(RC4Util.RC4Base(Base64.decode(body, Base64.DEFAULT)))
                // The TypeToken keeps the UserInfo type argument at runtime, which a plain class
                // literal would lose to erasure.
                val response = GsonUtils.getGson().fromJson<BaseResponse<UserInfo>>(json, object : TypeToken<BaseResponse<UserInfo>>() {}.type)
                // Only a 200 code writes the flags, so a rejected login leaves any earlier
                // fastLoginUserId stored.
                if (response.code == 200) {
                    SPUtils.getInstance().put("isFastLogin", true)
                    SPUtils.getInstance().put("fastLoginUserId", response.data.user_id)
                }
            } catch (e: Exception) {
                LogUtils.log(Log.DEBUG, "MainApplication", "fast login: $e")
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // attachBaseContext runs before onCreate, so code that starts during that window already
        // sees Global.application.
        Global.application = this
    }

    override fun onCreate() {
        super.onCreate()
        /**
         * 程序崩溃日志捕获
         */
        CrashUtils.init()
        LogUtils.getConfig().setLogSwitch(false).setConsoleSwitch(false)
        LogUtils.getConfig().setLogHeadSwitch(false).setLog2FileSwitch(true)
        ImageLoader.getInstance().init(
            ImageLoaderConfiguration.Builder(this)
                .build()
        )

        SPUtils.getInstance().put("umeng_key", "xxxx", true);

        // 初始化友盟
        if ("xxxx".trim() != "" && "xxxx" != "xxxx") {
            UMConfigure.init(this, "xxxx", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setCatchUncaughtExceptions(false);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        }

        // 初始化 客服
        Crisp.initialize(this)
        Crisp.getInstance()

        // the dark mode chosen in the interface settings
        AppCompatDelegate.setDefaultNightMode(UiStore(this).darkMode.nightMode)

        Global.apply {
            // A lambda, so each call builds a fresh Intent. FLAG_ACTIVITY_NEW_TASK is needed
            // because the start comes from an application context, not an Activity.
            openMainIntent = {
                Intent(ResourcesFlusher.getApp(), AccelerateActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
        }

        // These observers are registered at the end of onCreate and see lifecycle events of
        // activities created after this point.
        registerActivityLifecycleCallbacks(Remote.observer.activityObserver)
        registerActivityLifecycleCallbacks(Broadcasts.observer.activityObserver)
    }
}
