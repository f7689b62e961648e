package com.github.kr328.clash.core.model

/** The engine's state as the older API reports it. */
data class General(val mode: Mode) {
    enum class Mode {
        GLOBAL, RULE
    }
}
