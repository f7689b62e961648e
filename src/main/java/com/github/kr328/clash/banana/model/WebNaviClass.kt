/*
 * Holds one navigation category, which carries only its name and appears in class_list.
 */
package com.github.kr328.clash.banana.model

data class WebNaviClass(
    val name: String
)
