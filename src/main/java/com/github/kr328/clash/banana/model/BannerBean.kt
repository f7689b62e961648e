/*
 * Holds one banner: an image string, a resource id, and a link.
 */
package com.github.kr328.clash.banana.model

data class BannerBean(
    val image: String = "",
    val imageResId: Int = 0,
    val url: String = ""
)
