/*
 * Shows a URL passed in the launching Intent inside an in-app WebView with a title bar, a progress
 * bar, and back and close buttons. initData reads the "url" and "isLogin" extras and clears the
 * cache and all cookies. It copies locally stored cookies into the cookie store only when the
 * URL's host matches the app's own link host, then loads the page. With no URL, the activity
 * finishes. initView configures the WebView and installs clients that drive the progress bar and
 * title, and that send custom schemes (close, chat apps, payment app) to finish() or to external
 * activities; back walks page history first, and onDestroy detaches and tears the WebView down.
 */
package com.github.kr328.clash.banana

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebView.WebViewTransport
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import com.bananago.speed.R
import com.blankj.utilcode.util.StringUtils
import com.github.kr328.clash.banana.utils.CookieUtils
import com.github.kr328.clash.banana.utils.getLinkUrl
import kotlinx.android.synthetic.main.activity_browser.*
import okhttp3.Cookie

class BrowserActivity : BaseBananaActivity() {
    private var loadUrl: String? = ""
    private var isLogin: Boolean = false
    override fun getLayoutId() = R.layout.activity_browser

    override fun initData() {
        loadUrl = intent.getStringExtra("url")
        isLogin = intent.getBooleanExtra("isLogin", false)
        // An absent or empty "url" extra finishes the activity without touching the WebView or the
        // cookies.
        if (!loadUrl.isNullOrEmpty()) {
            webView.clearCache(true)
            val cookieSyncManager: CookieSyncManager =
                CookieSyncManager.createInstance(this)
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            // Wiping every cookie first means a page never sees cookies from an earlier session;
            // only the own-site cookies added below are present.
            cookieManager.removeAllCookie()
            if (isOwnSite(loadUrl)) {
                val cookies: ArrayList<Cookie> = CookieUtils.getLocalCookie()
                // Each cookie is set as a bare "name=value" pair on the page URL, so attributes
                // held in the okhttp Cookie, such as path or expiry, are not carried over.
                for (cookie: Cookie in cookies) {
                    cookieManager.setCookie(
                        loadUrl,
                        cookie.name + "=" + cookie.value
                    )
                }
            }
            // Flushing and syncing before loadUrl persists the injected cookies so the first
            // request can carry them.
            cookieManager.flush()
            cookieSyncManager.sync()
            webView.loadUrl(loadUrl)
        } else {
            finish()
        }
    }

    private fun isOwnSite(url: String?): Boolean {
        val host = Uri.parse(url ?: return false).host ?: return false
        return host.equals(Uri.parse(getLinkUrl("/")).host, ignoreCase = true)
    }

    override fun initListener() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
        ivClose.setOnClickListener(BrowserActivityClickListener(this, 0))
    }

    override fun initView() {
        tvTitle.text = StringUtils.getString(R.string.app_name)
        val mWebSettings = webView.settings
        // Remote debugging of web contents is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        mWebSettings.javaScriptEnabled = true
        mWebSettings.javaScriptCanOpenWindowsAutomatically = true
        mWebSettings.allowFileAccess = false
        mWebSettings.setSupportZoom(true) //支持缩放，默认为true。
        mWebSettings.useWideViewPort =
            true //将图片调整到适合webView的大小
        mWebSettings.loadWithOverviewMode =
            true // 缩放至屏幕的大小
        mWebSettings.javaScriptCanOpenWindowsAutomatically = true
        mWebSettings.setSupportMultipleWindows(true)
        mWebSettings.defaultTextEncodingName = "utf-8"
        mWebSettings.domStorageEnabled = true
        // Together with clearCache in initData, this makes pages load from the network rather than
        // from cache.
        mWebSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.webChromeClient = object : WebChromeClient() {
            // Paired with setSupportMultipleWindows and javaScriptCanOpenWindowsAutomatically;
            // returning true here is what lets a script's window.open receive a WebView.
            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                // 创建一个新的WebView，以处理JS创建的窗口
                val newWebView = WebView(mActivity)
                newWebView.webViewClient = CreateWindowWebViewClient(this@BrowserActivity)
                // 将新创建的WebView交给WebView传输机制处理
                val transport = resultMsg.obj as? WebViewTransport
                transport?.webView = newWebView
                // Sending the message hands the new WebView back to the opener; if obj is not a
                // WebViewTransport, the message is still sent without one.
                resultMsg.sendToTarget()
                // 返回true表示已处理该请求
                return true
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                pb?.progress = newProgress
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                tvTitle.text = title
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The bar stays hidden until the next onPageStarted shows it again.
                pb?.visibility = View.INVISIBLE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pb?.visibility = View.VISIBLE
            }

            // Checks run in order and the first match wins: the close scheme, the chat-app
            // schemes, the weixin scheme, then the Alipay schemes; anything else loads in this
            // same WebView. Every path returns true, so the WebView never handles navigation on
            // its own.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Log.d("BrowserActivity", "shouldOverrideUrlLoading: url : $url")
                if (url.contains(getLinkUrl("/user"), false)) {
                    if (isLogin) {
                    }
                }
                if (url.equals("rocket://close")) {
                    finish()
                    return true
                }
                // If no app handles the scheme, startActivity throws, the exception is swallowed
                // and the URL falls through to view.loadUrl below.
                if (url.startsWith("mqqwpa://") || url.startsWith("mqqapi://")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url);
                        startActivity(intent);
                        return true;
                    } catch (e: Exception) {
                    }
                }
                if (url.startsWith("weixin://")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                        return true
                    } catch (e: java.lang.Exception) {
                    }
                }
                // The "alipay" prefix also covers "alipays". Unlike the chat schemes, a failure
                // here shows an install prompt and still returns true, so the URL is never loaded
                // in the page.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                        return true
                    } catch (e: Exception) {
                        AlertDialog.Builder(mActivity)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton(
                                "立即安装",
                                PayInstallListener(this@BrowserActivity)
                            )
                            .setNegativeButton("取消", null).show()
                    }
                    return true
                }
                view.loadUrl(url)
                return true
            }
        }
    }

    /**
     * Navigates back through page history first; only an empty history closes the activity.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The WebView is removed from its parent, and loading, script and history are stopped and
        // cleared before destroy(); exceptions from destroy() are ignored.
        webView?.let {
            var parent = it.parent
            parent?.let { p ->
                if (p is ViewGroup) {
                    p.removeView(it);
                }
            }
            it.stopLoading();
            it.settings.javaScriptEnabled = false
            it.clearHistory();
            it.clearView();
            it.removeAllViews()
            try {
                it.destroy()
            } catch (ex: java.lang.Exception) {
            }
            super.onDestroy()
        }
    }
}
