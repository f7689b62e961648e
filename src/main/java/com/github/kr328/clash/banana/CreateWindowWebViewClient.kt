package com.github.kr328.clash.banana

import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Client of the WebView that BrowserActivity hands to a page's window.open: the new window's url
 * opens in a new BrowserActivity.
 */
class CreateWindowWebViewClient(private val activity: BrowserActivity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val intent = Intent(activity, BrowserActivity::class.java)
        intent.putExtra("url", url)
        activity.startActivity(intent)
        // Returning true stops this WebView from loading the url itself, so every url it is sent
        // opens as a new screen.
        return true
    }
}
