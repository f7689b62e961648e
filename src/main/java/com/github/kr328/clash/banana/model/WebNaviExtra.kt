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
        // The language field is filled from name and tag from website, since this class has no
        // fields of its own for them.
        return WebNaviClassApp(
            name = name,
            img = img,
            language = name, // Use name as language since we don't have a separate language field
            tag = website
        )
    }
}
