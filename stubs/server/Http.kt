package server

import com.github.kr328.clash.banana.utils.RC4Util
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.util.Base64

// Transport of the local server (LocalServer.kt): reading a request, writing an answer.

internal val gson = GsonBuilder().disableHtmlEscaping().create()

/** One request: its parameters (query string, then a JSON or form body) and its cookies. */
internal class Call(exchange: HttpExchange) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.path
    val ip: String = exchange.remoteAddress.address.hostAddress
    val params = HashMap<String, String>()
    val cookies = HashMap<String, String>()
    /** Set-Cookie values the handler adds to its answer. */
    val setCookies = ArrayList<String>()

    init {
        form(exchange.requestURI.rawQuery)
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().contains("json") && body.isNotBlank()) {
            for ((k, v) in JsonParser.parseString(body).asJsonObject.entrySet()) {
                params[k] = if (v.isJsonPrimitive) v.asString else v.toString()
            }
        } else {
            form(body)
        }
        exchange.requestHeaders["Cookie"].orEmpty().flatMap { it.split(";") }.forEach {
            val pair = it.trim().split("=", limit = 2)
            if (pair.size == 2) cookies[pair[0]] = pair[1]
        }
    }

    private fun form(text: String?) {
        text?.split("&")?.filter { it.isNotEmpty() }?.forEach {
            val pair = it.split("=", limit = 2)
            params[URLDecoder.decode(pair[0], "UTF-8")] = URLDecoder.decode(pair.getOrElse(1) { "" }, "UTF-8")
        }
    }

    fun param(name: String): String = params[name].orEmpty()
}

internal class Reply(val status: Int, val type: String, val body: ByteArray) {
    fun send(exchange: HttpExchange, cookies: List<String>) {
        cookies.forEach { exchange.responseHeaders.add("Set-Cookie", it) }
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}

/** JSON, or Base64 of its RC4 encryption with the client's own RC4Util where the client decodes. */
internal fun json(value: Any, rc4: Boolean): Reply {
    val text = gson.toJson(value)
    return if (rc4) {
        Reply(200, "text/plain; charset=utf-8", Base64.getEncoder().encode(RC4Util.RC4Base(text.toByteArray())))
    } else {
        Reply(200, "application/json; charset=utf-8", text.toByteArray())
    }
}

internal fun page(title: String, body: String) = Reply(
    200, "text/html; charset=utf-8",
    ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">" +
        "<title>$title</title></head><body><h1>$title</h1>$body</body></html>").toByteArray()
)

internal fun notFound() = Reply(404, "text/plain; charset=utf-8", "not found".toByteArray())

internal fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
