package com.github.kr328.clash.banana.model

import com.google.gson.annotations.SerializedName

/**
 * Google product with its plans
 */
data class GoogleProduct(
    @SerializedName("productId")
    val productId: String = "",
    
    @SerializedName("plans")
    val plans: List<GooglePlan> = emptyList(),
)
