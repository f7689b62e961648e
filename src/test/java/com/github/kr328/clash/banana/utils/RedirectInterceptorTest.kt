/*
 * Checks RedirectInterceptor on a client whose own redirect following is off. Each test posts a
 * small JSON body to a local MockWebServer. A 303 must become a body-less GET, and 307 and 302
 * must keep the POST and its body over several hops. A redirect loop must end in a
 * ProtocolException.
 */
package com.github.kr328.clash.banana.utils

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.net.InetAddress
import java.net.ProtocolException

class RedirectInterceptorTest {
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    /**
     * followRedirects(false) leaves every 3xx to the interceptor; otherwise OkHttp would follow it
     * itself.
     */
    private val client = OkHttpClient.Builder().followRedirects(false).addInterceptor(RedirectInterceptor()).build()

    @After
    fun tearDown() = server.shutdown()

    private fun post(path: String) = client.newCall(
        Request.Builder().url(server.url(path)).post("""{"a":1}""".toRequestBody("application/json".toMediaType())).build()
    ).execute().use { it.body!!.string() }

    @Test
    fun seeOtherBecomesGetWithoutBody() {
        server.enqueue(MockResponse().setResponseCode(303).addHeader("Location", "/next"))
        server.enqueue(MockResponse().setBody("done"))
        assertEquals("done", post("/first"))
        // Discards the first recorded request, POST /first.
        server.takeRequest()
        val followed = server.takeRequest()
        assertEquals("GET /next", "${followed.method} ${followed.path}")
        assertEquals(0L, followed.bodySize)
    }

    @Test
    fun otherRedirectsKeepPostAndBodyAcrossHops() {
        server.enqueue(MockResponse().setResponseCode(307).addHeader("Location", "/b/second"))
        // This Location is relative: from /b/second it must resolve to /b/third.
        server.enqueue(MockResponse().setResponseCode(302).addHeader("Location", "third"))
        server.enqueue(MockResponse().setBody("done"))
        assertEquals("done", post("/a/first"))
        server.takeRequest()
        val second = server.takeRequest()
        val third = server.takeRequest()
        assertEquals("POST /b/second", "${second.method} ${second.path}")
        // a relative Location resolves against the latest response, not the first request
        assertEquals("POST /b/third", "${third.method} ${third.path}")
        assertEquals("""{"a":1}""", third.body.readUtf8())
    }

    /**
     * The timeout ends the test if the interceptor never stops following.
     */
    @Test(timeout = 20_000)
    fun aRedirectLoopEndsInAnError() {
        server.dispatcher = object : Dispatcher() {
            // Every request, whatever its path, is answered with a 302 back to /loop.
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(302).addHeader("Location", "/loop")
        }
        assertThrows(ProtocolException::class.java) { post("/loop") }
    }
}
