/*
 * Serves as the HTTP client's cookie jar and also picks a proxy node by measured delay. Requests
 * to a fixed list of account, shop, payment and API endpoints get the locally stored cookie, and
 * selected cookies from login, auth and password responses are copied into SPUtils. Nothing is
 * kept in memory, so what gets sent depends only on what was persisted. pickFastestNode is
 * separate from the cookie logic and relies on its callbacks to run the check and read the group.
 */
package com.github.kr328.clash.banana.utils

import com.blankj.utilcode.util.SPUtils
import com.github.kr328.clash.core.model.Proxy
import com.github.kr328.clash.core.model.ProxyGroup
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

object AutoMatchSelector : CookieJar {
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookie = mutableListOf<Cookie>()
        // Matching is on the whole URL string, so entries without startsWith need an exact match
        // including the query: "/user/shop?format=json" matches, "/user/shop?format=json&page=2"
        // does not. Any other URL gets an empty list.
        if (url.toUrl().toString() == curDomain + "/v1/link"
            || url.toUrl().toString() == curDomain + "/v1/userinfo"
            || url.toUrl().toString() == curDomain + "/v1/online"
            || url.toUrl().toString() == getLinkUrl("/user/apicheckin")
            || url.toUrl().toString() == getLinkUrl("/user/api")
            || url.toUrl().toString().startsWith(curDomain + "/user/password")
            || url.toUrl().toString() == curDomain + "/user/shop?format=json"
            || url.toUrl().toString() == curDomain + "/user/coupon_check"
            || url.toUrl().toString().startsWith(curDomain + "/user/payment/purchase")
            || url.toUrl().toString().startsWith(curDomain + "/payment/status")
            || url.toUrl().toString().startsWith(curDomain + "/user/invite?format=json")
            || url.toUrl().toString().startsWith(getLinkUrl("/api/v2/public"))
            || url.toUrl().toString().startsWith(curDomain + "/bana/app/googlepay/products")
            || url.toUrl().toString().startsWith(curDomain + "/bana/app/googlepay/verify")
        ) {
            cookie += CookieUtils.getLocalCookie()
        }
        return cookie
    }

    // 策略组为空或无可用节点时返回 null
    suspend fun pickFastestNode(
        sampleCount: Int,
        performHealthCheck: suspend () -> Unit,
        fetchProxyGroup: suspend () -> ProxyGroup,
    ): Proxy? {
        // 先取一次已有策略组，拿到可测速节点集合
        val currentGroup = fetchProxyGroup()
        if (currentGroup.proxies.isEmpty()) {
            return null
        }
        // Only the first sampleCount names are candidates, and duplicate names collapse. A
        // sampleCount of 0 leaves the set empty, so the method returns null after the check.
        val proxyNames = currentGroup.proxies.map { it.name }.take(sampleCount).toSet()

        // Only a timeout is swallowed; any other exception from performHealthCheck propagates to
        // the caller.
        try {
            // 仅做一次健康检查并限制等待时间
            withTimeout(10_000L) {
                performHealthCheck()
            }
        } catch (_: TimeoutCancellationException) {
            // 健康检查超时也继续读取最新结果做择优
        }

        // The group is re-read so delays reflect the check, and candidates are matched by name
        // against the set from the first read. Delays of 0 or above 32766 are ignored: sampled
        // delays 0, 120 and 85 pick the 85 node. If all fall outside, the first sampled node in
        // the new order is returned, or null if none remain.
        val finalGroup = fetchProxyGroup()
        // 优先返回延迟有效的最小节点；若都无效再回退到当前首个候选节点
        return finalGroup.proxies
            .filter { it.name in proxyNames }
            .filter { it.delay in 1..0x7FFE }
            .minByOrNull { it.delay }
            ?: finalGroup.proxies.firstOrNull { it.name in proxyNames }
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        if (url.toUrl().toString().startsWith(curDomain + "/v1/login") ||
            url.toUrl().toString().startsWith(curDomain + "/auth/no_register") ||
            url.toUrl().toString().startsWith(curDomain + "/auth/edit_info") ||
            url.toUrl().toString().startsWith(curDomain + "/user/password")
        ) {
            // Cookie names are matched by prefix, so "uid_x" is stored as cookie_uid. A later
            // cookie with the same prefix overwrites the earlier one, and other names are dropped.
            cookies.forEach {
                if (it.name.startsWith("uid")) {
                    SPUtils.getInstance().put("cookie_uid",it.value)
                    SPUtils.getInstance().put("cookie_uid_domain",it.domain)
                } else if (it.name.startsWith("email")) {
                    SPUtils.getInstance().put("cookie_email",it.value)
                    SPUtils.getInstance().put("cookie_email_domain",it.domain)
                } else  if (it.name.startsWith("key")) {
                    SPUtils.getInstance().put("cookie_key",it.value)
                    SPUtils.getInstance().put("cookie_key_domain",it.domain)
                } else if (it.name.startsWith("ip")) {
                    SPUtils.getInstance().put("cookie_ip",it.value)
                    SPUtils.getInstance().put("cookie_ip_domain",it.domain)
                } else if (it.name.startsWith("expire_in")) {
                    SPUtils.getInstance().put("cookie_expire_in",it.value)
                    SPUtils.getInstance().put("cookie_expire_in_domain",it.domain)
                }
            }
        }
    }
}
