/*
 * Suspends while the Clash client switches its proxy mode to GLOBAL.
 */
package com.github.kr328.clash

import com.github.kr328.clash.core.model.General
import com.github.kr328.clash.remote.ClashClient

/**
 * 设置全局代理模式
 */
internal suspend fun setGlobalProxyMode(
    client: ClashClient
) {
    client.setProxyMode(General.Mode.GLOBAL)
}
