/*
 * Callable wrapper that forwards to ClashClient.queryAllProxyGroups and returns its result
 * unchanged.
 */
package com.github.kr328.clash

import com.github.kr328.clash.remote.ClashClient

class AccelerateActivityUpdateNodeInfoProxies {
    suspend operator fun invoke(clashClient: ClashClient) = clashClient.queryAllProxyGroups()
}
