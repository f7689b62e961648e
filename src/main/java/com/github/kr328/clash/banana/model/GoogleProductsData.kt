package com.github.kr328.clash.banana.model

import com.google.gson.annotations.SerializedName

/**
 * Data container for Google products
 */
data class GoogleProductsData(
    @SerializedName("packageName")
    val packageName: String = "",
    
    @SerializedName("products")
    val products: List<GoogleProduct> = emptyList(),
)
