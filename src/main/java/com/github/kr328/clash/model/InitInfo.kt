/*
 * Three required strings; bootstrap_url alone is a val and cannot change.
 */
package com.github.kr328.clash.model

data class InitInfo (
    var base_url: String,
    var bootstrap_img: String,
    val bootstrap_url: String
)
