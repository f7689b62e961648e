package com.github.kr328.clash.banana.utils

import com.blankj.utilcode.util.LogUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs the traffic at a numeric level (0 none, 1 request lines, 2 headers, 3 and up bodies),
 * handed on to OkHttp's logging interceptor.
 */
class HttpLogInterceptor : Interceptor {
    private val delegate = HttpLoggingInterceptor { LogUtils.d("OkHttp", it) }

    var level: Int = 0
        set(value) {
            field = value
            delegate.level = HttpLoggingInterceptor.Level.values()[value.coerceIn(0, 3)]
        }

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)
}
