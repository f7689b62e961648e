package com.github.kr328.clash.core.model

/** One member of a proxy group; [delay] is 0 until a delay test has measured it. */
data class Proxy(val name: String, val delay: Int)

/** A proxy group of the loaded profile: [now] is the member in use. */
data class ProxyGroup(val name: String, val now: String, val proxies: List<Proxy>)

enum class ProxySort {
    Default
}
