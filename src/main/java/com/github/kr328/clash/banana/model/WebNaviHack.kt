/*
 * Has the same four string fields as WebNaviClassApp and fills hack_list.
 */
package com.github.kr328.clash.banana.model

data class WebNaviHack(
    val content: String,
    val img_url: String,
    val name: String,
    val url: String
)
