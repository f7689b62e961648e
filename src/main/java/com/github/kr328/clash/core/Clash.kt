package com.github.kr328.clash.core

import com.github.kr328.clash.core.bridge.Bridge
import com.github.kr328.clash.core.model.ConfigurationOverride
import com.github.kr328.clash.core.model.ProxyGroup
import com.github.kr328.clash.core.model.ProxySort
import com.github.kr328.clash.core.model.TunnelState

/** The proxy engine of this process, through its natives in [Bridge]. */
object Clash {
    enum class OverrideSlot {
        Session
    }

    fun reset() {
        Bridge.nativeReset()
    }

    fun clearOverride(slot: OverrideSlot) {
        Bridge.nativeClearOverride(slot.ordinal)
    }

    /** False when the group is no selector of the loaded profile or has no member of that name. */
    fun patchSelector(selector: String, name: String): Boolean {
        return Bridge.nativePatchSelector(selector, name)
    }

    fun queryGroupNames(): List<String> {
        return Bridge.nativeQueryGroupNames()
    }

    /** An unknown group, or one queried before a profile is loaded, comes back empty. */
    fun queryGroup(name: String, sort: ProxySort): ProxyGroup {
        return Bridge.nativeQueryGroup(name, sort.name) ?: ProxyGroup(name, "", emptyList())
    }

    fun queryTunnelState(): TunnelState {
        return TunnelState(modeOf(Bridge.nativeQueryTunnelMode()) ?: TunnelState.Mode.Rule)
    }

    fun queryOverride(slot: OverrideSlot): ConfigurationOverride {
        return ConfigurationOverride(Bridge.nativeReadOverride(slot.ordinal)?.let(::modeOf))
    }

    fun patchOverride(slot: OverrideSlot, configuration: ConfigurationOverride) {
        Bridge.nativeWriteOverride(slot.ordinal, configuration.mode?.name?.lowercase())
    }

    private fun modeOf(name: String): TunnelState.Mode? {
        return TunnelState.Mode.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
