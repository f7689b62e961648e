/*
 * Bundles four navigation lists, where class_app_list nests one list per inner group.
 */
package com.github.kr328.clash.banana.model

data class WebNaviBean(
    val class_app_list: List<List<WebNaviClassApp>>,
    val class_list: List<WebNaviClass>,
    val hack_list: List<WebNaviHack>,
    val hot_list: List<WebNaviHot>
)
