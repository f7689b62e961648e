/*
 * In-app browser that reads a URL and a login flag from the launching intent, copies locally
 * stored cookies onto that URL and loads it in a single WebView. initView enables JavaScript,
 * zoom, DOM storage and multiple windows, and installs two clients. The chrome client turns each
 * pop-up window into a new BrowserActivity and keeps the progress bar and title current. The view
 * client shows or hides the progress bar and sends app-specific URL schemes to external apps,
 * while every other URL stays in the same WebView. Back steps through the WebView history before
 * leaving, and onDestroy detaches and tears down the WebView.
 */
package com.github.kr328.clash

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import bridge.Bridge

import com.bananago.speed.R
import com.github.kr328.clash.banana.utils.CookieUtils

class BrowserActivity : BaseActivity() {

    /**
     * Empty until initData copies the "url" extra into it, and an empty value makes initData
     * finish the activity.
     */
    var loadUrl: String = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_browser
    }

    override fun initData(savedInstanceState: Bundle?) {
        loadUrl = intent.getStringExtra("url") ?: ""
        isLogin = intent.getBooleanExtra("isLogin", false)
        if (!loadUrl.isNullOrEmpty()) {
            // Passing true also deletes disk-cached files, so each page opened here starts with no
            // cached resources.
            findViewById<WebView>(R.id.webView).clearCache(true)

            // 设置WebView注入Cookies
            val webSyncManager = CookieSyncManager.createInstance(this)
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            // Every existing WebView cookie is wiped first, so the only cookies left are the local
            // ones set below, all bound to loadUrl.
            cookieManager.removeAllCookie()
            for (cookie in CookieUtils.getLocalCookie()) {
                cookieManager.setCookie(loadUrl, "${cookie.name}=${cookie.value}")
            }
            // flush writes the cookies to storage, and the CookieSyncManager sync covers the older
            // cookie-sync path before the page loads.
            cookieManager.flush()
            webSyncManager.sync()
            findViewById<WebView>(R.id.webView).loadUrl(loadUrl)
        } else {
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // 设置标题
        val tvTitle: TextView = findViewById(R.id.tvTitle)
        tvTitle.text = this.getString(R.string.app_name)

        val webSettings: WebSettings = findViewById<WebView>(R.id.webView).settings
        // Remote debugging of web contents is turned on only when the app is built as debuggable.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)

        webSettings.javaScriptEnabled = true // 可用JS  启用js交互
        webSettings.javaScriptCanOpenWindowsAutomatically = true // 允许js弹出窗口

        webSettings.allowFileAccess = true // 设置可以访问文件
        webSettings.setSupportZoom(true) // 支持缩放
        webSettings.useWideViewPort = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true // 支持通过JS打开新窗口
        webSettings.setSupportMultipleWindows(true) // 多窗口
        webSettings.defaultTextEncodingName = "utf-8"


        //缓存设置
        webSettings.setAppCacheEnabled(true) //是否使用缓存
        webSettings.domStorageEnabled =true //dom storage api

        webSettings.setAppCacheMaxSize(Long.MAX_VALUE) //缓存大小

        // LOAD_NO_CACHE makes every load go to the network instead of reading from the cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        findViewById<WebView>(R.id.webView).webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message
            ): Boolean {
                // The pop-up WebView is never added to the layout. Its client catches the first
                // navigation and reopens that URL in a new BrowserActivity, which gets no
                // "isLogin" extra, so isLogin is false there.
                val newWebView = WebView(mActivity)
                newWebView.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        val intent = Intent(mActivity, BrowserActivity::class.java)
                        intent.putExtra("url", url)
                        startActivity(intent)
                        return true
                    }
                }
                (resultMsg.obj as? WebView.WebViewTransport)?.webView = newWebView
                resultMsg.sendToTarget()
                return true
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The safe call lets these updates do nothing when the layout has no view with the
                // id pb.
                findViewById<ProgressBar>(R.id.pb)?.progress = newProgress
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                val tvTitle: TextView = findViewById(R.id.tvTitle)
                tvTitle.text = title
            }
        }

        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                findViewById<ProgressBar>(R.id.pb)?.visibility = View.INVISIBLE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                findViewById<ProgressBar>(R.id.pb)?.visibility = View.VISIBLE
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Log.d("BrowserActivity", "shouldOverrideUrlLoading: url : $url")
                if (url.contains(Bridge.getLinkUrl("/user", filesDir.absolutePath), false)) {
                    if (isLogin) {
                    }
                }
                // A page can close this browser by navigating to this custom scheme URL.
                if (url == "rocket://close") {
                    finish()
                    return true
                }
                // These schemes are handed to an external app. If no app can handle them, the
                // exception is swallowed and true is still returned, so the WebView never tries to
                // load them itself.
                if (url.startsWith("mqqwpa://") || url.startsWith("mqqapi://")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                        return true
                    } catch (localException: Exception) {
                        return true
                    }
                }
                //处理微信支付的协议
                if (url.startsWith("weixin://")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                        return true
                    } catch (e: Exception) {
                        return true
                    }
                }
                // When no installed app takes the payment scheme, a dialog offers to open a
                // download page in a viewer, and the Cancel button just closes the dialog.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    } catch (e: Exception) {
                        val builder = AlertDialog.Builder(mActivity).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装") { dialog, which ->
                            val alipayIntent = Intent(Intent.ACTION_VIEW)
                            alipayIntent.data = Uri.parse("https://d.alipay.com")
                            startActivity(alipayIntent)
                        }
                        builder.setNegativeButton("取消", null)
                        builder.show()
                    }
                    return true
                }
                // Any other URL is loaded into this same WebView and true is returned, so links
                // never open in an outside browser.
                view.loadUrl(url)
                return true
            }
        }
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            finish()
        }
    }

    override fun shouldDisplayHomeAsUpEnabled(): Boolean = false

    override fun onBackPressed() {
        // Back moves through the page history first and leaves the activity only when there is
        // nothing left to go back to.
        if (findViewById<WebView>(R.id.webView).canGoBack()) {
            findViewById<WebView>(R.id.webView).goBack()
        } else {
            super.onBackPressed()
        }

    }

    override fun onDestroy() {
        // held once: after removeView the activity no longer finds it
        val webView = findViewById<WebView>(R.id.webView)
        if (null != webView) {
            val webParent = webView.parent
            if (webParent != null) {
                if (webParent is ViewGroup) {
                    // The WebView is detached from its parent before it is destroyed below.
                    webParent.removeView(webView)
                }
            }
            webView.stopLoading()
            // Turning off JavaScript and stopping the load keeps scripts from running while the
            // view is being torn down.
            webView.settings.javaScriptEnabled = false
            webView.clearHistory()
            webView.clearView()
            webView.removeAllViews()
            try {
                // Any exception from destroy is ignored so the teardown can go on.
                webView.destroy()
            } catch (ex: Exception) {
            }
            super.onDestroy()
        }
    }

    /**
     * Set from the "isLogin" intent extra in initData, defaulting to false, and read only inside
     * shouldOverrideUrlLoading.
     */
    var isLogin = false
}
