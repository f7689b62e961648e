/*
 * Runs OkHttpUtils' GET and POST helpers against a local MockWebServer. The server's origin is
 * written to curDomain, so the app's URL builders point at it. get and post wait for a callback
 * and return what it carried. The cases check which bodies are decoded, which answers reach
 * failed, and which URLs keep and receive the cookies saved in SPUtils.
 */
package com.github.kr328.clash.banana.utils

import android.util.Base64
import com.blankj.utilcode.util.SPUtils
import com.github.kr328.clash.banana.Backend.await
import okhttp3.Call
import okhttp3.Response
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.net.InetAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OkHttpUtilsTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        curDomain = server.url("/").toString().trimEnd('/')
        // Saved cookies live in SPUtils. Clearing with commit (true) wipes them at once, so no
        // test sees another test's cookie_uid.
        SPUtils.getInstance().clear(true)
    }

    @After
    fun tearDown() {
        server.shutdown()
        curDomain = ""
    }

    /**
     * Builds a body as the server would send it: RC4 over the JSON bytes, then Base64 on one line.
     * The first test shows that OkHttpUtils reverses both steps.
     */
    private fun encrypted(json: String) = Base64.encodeToString(RC4Util.RC4Base(json.toByteArray()), Base64.NO_WRAP)

    /** Runs one GET through OkHttpUtils and returns the body it handed on, or the failure. */
    private fun get(url: String): Pair<String?, IOException?> {
        // Stays null until one of the callbacks fills it. await is handed a lambda that reads it,
        // and that value is returned.
        var result: Pair<String?, IOException?>? = null
        OkHttpUtils.getDataAsynFromNet(url, object : OkHttpUtils.MyNetCall {
            override fun success(response: Response, body: String) {
                result = body to null
            }

            override fun failed(call: Call, e: IOException) {
                result = null to e
            }
        })
        return await { result }
    }

    private fun post(url: String): String? {
        // A failure is recorded as the string "failed", which no assertion expects.
        var result: String? = null
        OkHttpUtils.postDataAsynToNet(url, mapOf("username" to "a@b.c", "password" to "pw"), object : OkHttpUtils.MyNetCall {
            override fun success(response: Response, body: String) {
                result = body
            }

            override fun failed(call: Call, e: IOException) {
                result = "failed"
            }
        }, true)
        return await { result }
    }

    @Test
    fun decodesEncryptedBodiesAndPassesPlainUrlsThrough() {
        server.enqueue(MockResponse().setBody(encrypted("""{"code":200}""")))
        assertEquals("""{"code":200}""", get(getUserInfoUrl()).first)

        // These bodies are not encrypted and reach success unchanged.
        server.enqueue(MockResponse().setBody("""{"code":200,"data":{}}"""))
        assertEquals("""{"code":200,"data":{}}""", get(getLinkUrl("/api/v2/public") + "?t=1").first)

        server.enqueue(MockResponse().setBody("plain"))
        assertEquals("plain", get(getShopUrl()).first)
    }

    @Test
    fun reportsUndecodableBodyAndErrorStatusAsFailures() {
        server.enqueue(MockResponse().setBody("%%% not base64 %%%"))
        assertEquals("接口返回值解析失败", get(getOnlineUrl()).second?.message)

        // A 500 fails even though its body would decode, so the status alone makes the call fail.
        server.enqueue(MockResponse().setResponseCode(500).setBody(encrypted("{}")))
        val (body, error) = get(getUserInfoUrl())
        assertNull(body)
        assertTrue(error is IOException)
    }

    @Test
    fun cookiesAreKeptFromLoginOnlyAndSentToListedUrlsOnly() {
        // a cookie from any other URL is not kept
        server.enqueue(MockResponse().addHeader("Set-Cookie", "uid=99; Path=/").setBody(encrypted("{}")))
        get(getUserInfoUrl())
        // Drains the recorded request so each later takeRequest returns the next one. It gives
        // null if nothing arrives within 5 seconds.
        server.takeRequest(5, TimeUnit.SECONDS)
        // The user-info response's uid cookie was not saved.
        assertEquals("", SPUtils.getInstance().getString("cookie_uid", ""))

        server.enqueue(
            MockResponse().addHeader("Set-Cookie", "uid=7; Path=/").addHeader("Set-Cookie", "email=a%40b.c; Path=/")
                .addHeader("Set-Cookie", "other=x; Path=/").setBody(encrypted("""{"code":200}"""))
        )
        assertEquals("""{"code":200}""", post(loginUrl))
        // The login request itself carries no cookie, since none is saved yet.
        assertNull(server.takeRequest(5, TimeUnit.SECONDS)!!.getHeader("Cookie"))
        assertEquals("7", SPUtils.getInstance().getString("cookie_uid"))
        // The value is stored as received, still percent-encoded.
        assertEquals("a%40b.c", SPUtils.getInstance().getString("cookie_email"))

        server.enqueue(MockResponse().setBody(encrypted("{}")))
        get(getUserInfoUrl())
        // Saved cookies go out in the order uid, then email. "other" from the login response is
        // not sent.
        assertEquals("uid=7; email=a%40b.c", server.takeRequest(5, TimeUnit.SECONDS)!!.getHeader("Cookie"))

        server.enqueue(MockResponse().setBody(encrypted("{}")))
        get(getLinkUrl("/user/other"))
        // This path is not one that receives the saved cookies.
        assertNull(server.takeRequest(5, TimeUnit.SECONDS)!!.getHeader("Cookie"))
    }
}
