/*
 * Wraps an Int ret value together with a list of ShopInfo entries.
 */
package com.github.kr328.clash.banana.model

data class ShopInfos(
    val ret: Int,
    val list: List<ShopInfo>
)
