/*
 * Runs the block against a newly constructed ClashManager or ProfileManager bound to the
 * application, and returns the block's result.
 */
package com.github.kr328.clash.util

import com.github.kr328.clash.common.Global
import com.github.kr328.clash.service.ClashManager
import com.github.kr328.clash.service.ProfileManager
import com.github.kr328.clash.service.remote.IProfileManager

suspend fun <T> withClash(block: suspend ClashManager.() -> T): T {
    return ClashManager(Global.application).block()
}

suspend fun <T> withProfile(block: suspend IProfileManager.() -> T): T {
    return ProfileManager(Global.application).block()
}
