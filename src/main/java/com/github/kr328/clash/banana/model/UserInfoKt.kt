/*
 * True for a null user, an expired class, or no remaining traffic.
 */
@file:JvmName("UserInfoKt")

package com.github.kr328.clash.banana.model

fun UserInfo?.isExpiredOrNoTraffic(): Boolean {
    return this?.isExpired() ?: true || this?.run { !isResidualTraffic() } ?: true
}
