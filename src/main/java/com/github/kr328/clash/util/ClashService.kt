package com.github.kr328.clash.util

import android.content.Context
import android.content.Intent
import android.net.VpnService
import com.github.kr328.clash.service.TunService

/** Starts the VPN, or returns the intent that asks the user's consent first when it is missing. */
fun Context.startClashService(): Intent? {
    // This is non-null until the user consents; the caller launches it and calls again once
    // consent is granted.
    VpnService.prepare(this)?.let { return it }
    startService(Intent(this, TunService::class.java))
    return null
}

fun Context.stopClashService() {
    stopService(Intent(this, TunService::class.java))
}
