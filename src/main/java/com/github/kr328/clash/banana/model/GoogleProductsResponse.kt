/*
 * Wraps the Google products payload together with a status code and a message.
 */
package com.github.kr328.clash.banana.model

import com.google.gson.annotations.SerializedName

/**
 * Response carrying Google products
 */
data class GoogleProductsResponse(
    @SerializedName("status")
    val status: Int = 0,
    
    @SerializedName("msg")
    val msg: String = "",
    
    @SerializedName("data")
    val data: GoogleProductsData? = null,
) {
    /**
     * Success needs both status 1 and a data object, so status 1 with null data still counts as
     * failure.
     */
    val isSuccess: Boolean
        get() = status == 1 && data != null
}
