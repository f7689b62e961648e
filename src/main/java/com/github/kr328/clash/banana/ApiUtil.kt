package com.github.kr328.clash.banana

import com.github.kr328.clash.banana.utils.loginUrl
import com.github.kr328.clash.banana.utils.getLinkUrl as linkUrl

/** The login screen's URL helpers, on the client's base URL (banana/utils/NetworkConstant.kt). */
object ApiUtil {
    /**
     * Same as NetUtils. Both forward to the helpers in banana/utils.
     */
    fun getLinkUrl(path: String): String = linkUrl(path)

    fun getLoginUrl(): String = loginUrl
}
