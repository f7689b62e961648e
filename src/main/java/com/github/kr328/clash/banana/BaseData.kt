package com.github.kr328.clash.banana

/**
 * The reply wrapper of the /bana/app/googlepay calls: retCode 200 is success, retMsg the
 * server's message, retData the payload.
 */
data class BaseData<T>(
    val retCode: Int = 0,
    val retMsg: String? = null,
    val retData: T? = null
)
