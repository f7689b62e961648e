package com.github.kr328.clash.service

import android.net.VpnService
import android.os.ParcelFileDescriptor
import com.bananago.speed.R
import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.core.bridge.Bridge
import com.github.kr328.clash.service.clash.module.ReloadModule
import com.github.kr328.clash.service.util.sendClashStarted
import com.github.kr328.clash.service.util.sendClashStopped
import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The app's VPN: loads the active profile into the engine, opens the TUN device and hands it to
 * the engine. It reports started once the device is up, and stopped (with the cause of a failed
 * start) when it ends; the loaded profile stays in the engine for the screens.
 */
class TunService : VpnService(), CoroutineScope by MainScope() {
    /**
     * Non-null only once establish has succeeded; onDestroy stops the engine's TUN side only in
     * that case.
     */
    private var tun: ParcelFileDescriptor? = null
    /**
     * The message of a failed start, passed to the stopped broadcast; it stays null after a clean
     * run.
     */
    private var cause: String? = null

    override fun onCreate() {
        super.onCreate()
        launch {
            try {
                // Resets the engine and drops the session override so the profile loads without
                // anything left from a previous run.
                Clash.reset()
                Clash.clearOverride(Clash.OverrideSlot.Session)
                ReloadModule(this@TunService).reload()
                StatusProvider.serviceRunning = true
                val device = Builder()
                    .setSession(getString(R.string.vpn_session_name))
                    .addAddress(InetAddress.getByName(TUN_ADDRESS), TUN_PREFIX)
                    .addRoute(InetAddress.getByName("0.0.0.0"), 0)
                    .setMtu(TUN_MTU)
                    .establish() ?: throw IllegalStateException(getString(R.string.vpn_rejected))
                tun = device
                // The engine reads and writes packets on this descriptor, which stays open until
                // onDestroy.
                Bridge.nativeStartTun(device.fd)
                sendClashStarted()
            } catch (e: Exception) {
                cause = e.message ?: e.toString()
                // Any failure here (no profile, a load error, no consent) ends the service, and
                // onDestroy then reports the cause.
                stopSelf()
            }
        }
    }

    override fun onDestroy() {
        tun?.let {
            Bridge.nativeStopTun()
            it.close()
        }
        // Cancels a start that is still running.
        cancel()
        sendClashStopped(cause)
        super.onDestroy()
    }

    private companion object {
        // The device's own address in a private range, as the engine's TUN side expects it.
        const val TUN_ADDRESS = "172.19.0.1"
        const val TUN_PREFIX = 30
        const val TUN_MTU = 9000
    }
}
