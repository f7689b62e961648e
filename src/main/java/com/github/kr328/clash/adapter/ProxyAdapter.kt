package com.github.kr328.clash.adapter

/**
 * Holds only the data class below.
 */
object ProxyAdapter {
    /** A line of a proxy group; [active] when it is the one in use. */
    data class ProxyInfo(val name: String, val active: Boolean)
}
