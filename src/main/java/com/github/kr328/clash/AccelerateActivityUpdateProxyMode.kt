/*
 * Private suspend helper that forwards a proxy mode to ClashClient.setProxyMode.
 */
package com.github.kr328.clash

import com.github.kr328.clash.core.model.General
import com.github.kr328.clash.remote.ClashClient

private suspend fun ClashClient.updateProxyMode(mode: General.Mode) {
    setProxyMode(mode)
}
