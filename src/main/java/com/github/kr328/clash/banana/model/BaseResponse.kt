/*
 * Wraps a typed payload with a numeric code and info text.
 */
package com.github.kr328.clash.banana.model

data class BaseResponse<T>(
    var code: Int = 0,
    var info: String = "",
    var data: T
)
