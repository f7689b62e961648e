package com.github.kr328.clash.banana

import com.github.kr328.clash.banana.utils.loginUrl
import com.github.kr328.clash.banana.utils.getLinkUrl as linkUrl

/** The register screen's URL helpers, on the client's base URL (banana/utils/NetworkConstant.kt). */
object NetUtils {
    /**
     * Same as ApiUtil. Both forward to the helpers in banana/utils.
     */
    fun getLinkUrl(url: String): String = linkUrl(url)

    fun getLoginUrl(): String = loginUrl
}
