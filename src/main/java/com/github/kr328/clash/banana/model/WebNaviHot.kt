package com.github.kr328.clash.banana.model

/**
 * An entry of the hot list; same fields as WebNaviHack.
 */
data class WebNaviHot(
    val content: String,
    val img_url: String,
    val name: String,
    val url: String
)
