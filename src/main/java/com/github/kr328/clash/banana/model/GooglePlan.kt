/*
 * Models one Google plan read through Gson key mappings, and adds a derived price string for
 * display.
 */
package com.github.kr328.clash.banana.model

import com.google.gson.annotations.SerializedName

/**
 * Google plan config
 */
data class GooglePlan(
    @SerializedName("basePlanId")
    val basePlanId: String = "",
    
    @SerializedName("name")
    val name: String = "",
    
    @SerializedName("shopId")
    val shopId: Int = 0,
    
    @SerializedName("localName")
    val localName: String = "",
    
    @SerializedName("localPrice")
    val localPrice: String = "",
    
    @SerializedName("enabled")
    val enabled: Boolean = true,
) {
    /**
     * Prefixes localPrice as is: "12.00" becomes "¥12.00", and an empty price yields only "¥".
     */
    val displayPrice: String
        get() = "¥$localPrice"
}
