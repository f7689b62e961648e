/*
 * One navigation entry holding its text, image URL, name and target URL.
 */
package com.github.kr328.clash.banana.model

data class WebNaviClassApp(
    val content: String,
    val img_url: String,
    val name: String,
    val url: String
)
