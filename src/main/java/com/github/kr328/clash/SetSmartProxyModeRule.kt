/*
 * Suspending ClashClient extension that switches the proxy mode to General.Mode.RULE.
 */
package com.github.kr328.clash

import com.github.kr328.clash.core.model.General
import com.github.kr328.clash.remote.ClashClient

suspend fun ClashClient.setSmartProxyModeRule() = setProxyMode(General.Mode.RULE)
