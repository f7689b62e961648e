package com.github.kr328.clash.core.model

data class TunnelState(val mode: Mode) {
    enum class Mode {
        Global, Rule
    }
}

/** The settings laid over the loaded profile; a null field keeps the profile's own value. */
data class ConfigurationOverride(var mode: TunnelState.Mode? = null)
