/*
 * Builds the server's endpoint addresses by putting the current domain in front of each path,
 * using the in-memory domain when set and otherwise the one stored in the "domain" preferences.
 */
@file:JvmName("NetworkConstantKt")

package com.github.kr328.clash.banana.utils

import com.blankj.utilcode.util.SPUtils

/**
 * Setting this overrides the stored domain for every address built afterwards; while it is empty,
 * each lookup reads the preferences again.
 */
@JvmField
var curDomain: String = ""

fun getCurDomain(): String {
    return if (curDomain.isNotEmpty()) curDomain else SPUtils.getInstance("domain").getString("curDomain", "")
}

/**
 * The path is appended as is, with no separator added.
 */
fun getLinkUrl(str: String): String {
    return getCurDomain() + str
}

val loginUrl: String get() = getLinkUrl("/v1/login")

val fastLoginUrl: String get() = getLinkUrl("/auth/no_register")

val bindUrl: String get() = getLinkUrl("/auth/edit_info")

val configUrl: String get() = getLinkUrl("/v1/config")

fun getUserInfoUrl(): String = getLinkUrl("/v1/userinfo")

fun getOnlineUrl(): String = getLinkUrl("/v1/online")

fun getShopUrl(): String = getLinkUrl("/user/shop?format=json")

fun getBuyGoodUrl(): String = getLinkUrl("/user/payment/purchase")

fun getBuyGoodResultUrl(): String = getLinkUrl("/payment/status")

fun getShareInfoUrl(): String = getLinkUrl("/user/invite?format=json")

/**
 * The build's distribution channel, sent with every request; the older client sent the same fixed value.
 */
fun getChannel(): String = "google"
