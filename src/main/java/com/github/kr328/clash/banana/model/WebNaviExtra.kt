package com.github.kr328.clash.banana.model

/**
 * Additional data class for WebNavi that combines title, image, and URL
 */
data class WebNaviExtra(
    val name: String,
    val img: String,
    val website: String
) {
    /**
     * Convert to WebNaviClassApp
     */
    fun toWebNaviClassApp(): WebNaviClassApp {
        // The content field is filled from name, since this class has no description of its own.
        return WebNaviClassApp(
            content = name,
            img_url = img,
            name = name,
            url = website
        )
    }
}
