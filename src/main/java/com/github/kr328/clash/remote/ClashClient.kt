/*
 * Maps the older General mode onto the engine's tunnel mode, and reads groups and patches
 * selectors through ClashManager, so selector choices are kept for the active profile.
 */
package com.github.kr328.clash.remote

import android.content.Context
import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.core.model.General
import com.github.kr328.clash.core.model.ProxyGroup
import com.github.kr328.clash.core.model.ProxySort
import com.github.kr328.clash.core.model.TunnelState
import com.github.kr328.clash.service.ClashManager

/** The engine as the older screens use it, over the same [ClashManager] as the newer ones. */
class ClashClient(context: Context) {
    private val manager = ClashManager(context)

    suspend fun queryGeneral(): General {
        // Any mode other than Global reports as RULE, including the Rule fallback for a mode name
        // the engine does not match.
        val global = Clash.queryTunnelState().mode == TunnelState.Mode.Global
        return General(if (global) General.Mode.GLOBAL else General.Mode.RULE)
    }

    suspend fun queryAllProxyGroups(): List<ProxyGroup> {
        return Clash.queryGroupNames().map { manager.queryProxyGroup(it, ProxySort.Default) }
    }

    suspend fun setProxyMode(mode: General.Mode) {
        // The mode goes into the session override, which is laid over the profile's own mode until
        // TunService clears that slot on its next start.
        val session = manager.queryOverride(Clash.OverrideSlot.Session)
        session.mode = if (mode == General.Mode.GLOBAL) TunnelState.Mode.Global else TunnelState.Mode.Rule
        manager.patchOverride(Clash.OverrideSlot.Session, session)
    }

    suspend fun setSelectProxy(group: String, proxy: String): Boolean {
        return manager.patchSelector(group, proxy)
    }
}
