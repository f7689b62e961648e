/*
 * Holds the details that ShopInfo.getShopInfoContent decodes from its content JSON, mapping each
 * field to its annotated key; every field except contentExtra defaults to an empty string.
 */
package com.github.kr328.clash.banana.model

import com.google.gson.annotations.SerializedName

data class ShopInfoContent(
    @SerializedName("bandwidth")
    val bandwidth: String = "",
    @SerializedName("expire")
    val expire: String = "",
    @SerializedName("class")
    val classX: String = "",
    @SerializedName("class_expire")
    val classExpire: String = "",
    @SerializedName("speedlimit")
    val speedlimit: String = "",
    @SerializedName("connector")
    val connector: String = "",
    @SerializedName("content_extra")
    val contentExtra: String? = null
)
