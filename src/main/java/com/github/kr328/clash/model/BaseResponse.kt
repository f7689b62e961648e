/*
 * Generic response with a code, info text and nullable data.
 */
package com.github.kr328.clash.model

data class BaseResponse<T> (
    var code: Int = 0,
    var info: String = "",
    var data: T?
)
