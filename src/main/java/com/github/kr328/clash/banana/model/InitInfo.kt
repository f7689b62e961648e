/*
 * Holds startup values: a base URL, a bootstrap image and link.
 */
package com.github.kr328.clash.banana.model

data class InitInfo(
    var base_url: String,
    var bootstrap_img: String,
    val bootstrap_url: String
)
