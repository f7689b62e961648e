/*
 * Shows one web page full-screen, with a pull-to-refresh spinner used as the loading indicator.
 * start puts the url into a Bundle and launches the activity through ActivityUtils. initView
 * configures the WebView and installs clients that hide the spinner. initData reads the url, loads
 * it and shows the spinner. Back steps through the page history before closing, and onDestroy
 * detaches and tears down the WebView.
 */
package com.github.kr328.clash.banana

import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.blankj.utilcode.util.ActivityUtils
import com.bananago.speed.R
import com.github.kr328.clash.databinding.ActivityWebNaviDetailBinding

class WebNaviDetailActivity : BaseBananaViewBindingActivity<ActivityWebNaviDetailBinding>() {
    companion object{
        fun start(url: String) {
            Bundle().apply {
                putString("url", url)
            }.also {
                ActivityUtils.startActivity(it, WebNaviDetailActivity::class.java)
            }
        }
    }
    /**
     * Keeps the url read from the intent.
     */
    var loadUrl: String = ""
    override fun getViewBinding(): ActivityWebNaviDetailBinding {
        return ActivityWebNaviDetailBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // A missing "url" extra (start bypassed) loads an empty url.
        loadUrl = intent.getStringExtra("url") ?: ""
        findViewById<WebView>(R.id.webView).loadUrl(loadUrl)
        // The spinner stays on until the progress, finish or error callbacks set up in initView
        // clear it.
        mBinding.srl.isRefreshing = true
        mBinding.srl.setOnRefreshListener {

        }
    }


    override fun initView() {
        mBinding.srl.setColorSchemeColors(Color.parseColor("#FBD029"))
        val webSettings = mBinding.webView.settings
        // Remote debugging of page content is turned on only when the app is built with the
        // debuggable flag.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        webSettings.setJavaScriptEnabled(true)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        // File access, and access from file URLs, is turned off for pages shown here.
        webSettings.setAllowFileAccess(false)
        webSettings.setAllowFileAccessFromFileURLs(false)
        webSettings.setAllowUniversalAccessFromFileURLs(false)
        webSettings.setSupportZoom(true)
        webSettings.setUseWideViewPort(true)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.setSupportMultipleWindows(true)
        webSettings.setDefaultTextEncodingName("utf-8")
        webSettings.setDomStorageEnabled(true)
        // LOAD_NO_CACHE makes every load go to the network instead of the local cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        mBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The spinner is hidden once loading passes 75 percent, for example at 80, often
                // before onPageFinished fires.
                if (newProgress > 75) {
                    mBinding.srl.isRefreshing = false
                }
            }
        }
        mBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                mBinding.srl.isRefreshing = false
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // The spinner is also cleared on a load error, so it never keeps spinning over a
                // failed page.
                mBinding.srl.isRefreshing = false
            }
        }
    }

    override fun onBackPressed() {
        // Back first steps back in the WebView's own history and only closes the activity when
        // there is none.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The WebView is removed from its parent before it is stopped, cleared and destroyed.
        val parent = mBinding.webView.parent
        if (parent != null) {
            (parent as? ViewGroup)?.removeView(mBinding.webView)
        }
        mBinding.webView.stopLoading()
        mBinding.webView.settings.javaScriptEnabled = false
        mBinding.webView.clearHistory()
        mBinding.webView.clearView()
        mBinding.webView.removeAllViews()
        // Any exception from destroy is swallowed so that super.onDestroy still runs.
        try {
            mBinding.webView.destroy()
        } catch (ex: java.lang.Exception) {

        }
        super.onDestroy()
    }
}
