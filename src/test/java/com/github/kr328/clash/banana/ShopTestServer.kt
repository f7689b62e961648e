package com.github.kr328.clash.banana

import com.blankj.utilcode.util.SPUtils
import com.github.kr328.clash.banana.Backend.quickSignIn
import server.LocalServer

/** The local server for the shop, pay and share tests, with a quick account signed in through the app's client. */
object ShopTestServer {
    fun start(): LocalServer = Backend.start().also {
        // Backend.start leaves this file alone, so pending purchases from an earlier test are
        // cleared here.
        SPUtils.getInstance("google_pending_purchases").clear(true)
        it.quickSignIn()
    }
}
