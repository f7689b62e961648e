/*
 * Replays redirects within one interceptor call. Each Location is resolved against the last hop's
 * URL, and the request is rebuilt from the original one, so its headers carry over.
 */
package com.github.kr328.clash.banana.utils

import okhttp3.Interceptor
import okhttp3.Response
import java.net.ProtocolException

/**
 * Follows 3xx responses by hand, at most 20 hops (OkHttp's own limit), so a redirect loop ends.
 */
class RedirectInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)

        var url: String? = null
        var followUps = 0

        // A 3xx response without a Location header ends the loop and is returned as is.
        while (response.code in 300..399 && response.header("Location") != null) {
            // Counting before following lets 20 hops through; the 21st throws and closes the
            // pending response.
            if (++followUps > 20) {
                response.close()
                throw ProtocolException("Too many follow-up requests: $followUps")
            }
            url = response.header("Location")
            val redirectUrl = url?.let { response.request.url.resolve(it) }
            if (redirectUrl != null) {
                // 更新请求的URL为重定向的URL
                var redirectRequest = request.newBuilder()
                    .url(redirectUrl)
                    .build()

                // 根据状态码设置请求方法
                val method = if (request.method == "POST" && response.code != 303) {
                    "POST"
                } else {
                    "GET"
                }
                redirectRequest = redirectRequest.newBuilder().method(method, if (method == "POST") request.body else null).build()

                // 关闭当前响应
                response.body?.close()

                // 继续请求重定向地址
                response = chain.proceed(redirectRequest)
            } else {
                // Reached when Location cannot be resolved into a valid URL.
                throw ProtocolException("Unexpected redirect URL: $url")
            }
        }

        return response
    }
}
