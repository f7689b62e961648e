package com.github.kr328.clash.banana

import android.util.Base64
import com.github.kr328.clash.banana.utils.OkHttpUtils
import com.github.kr328.clash.banana.utils.RC4Util
import com.github.kr328.clash.banana.utils.getLinkUrl
import com.github.kr328.clash.banana.utils.loginUrl
import com.google.gson.JsonParser
import server.LocalServer

/** Registers [email] on [server] with the code it mailed. */
fun register(server: LocalServer, email: String, password: String) {
    OkHttpUtils.postDataSynToNet(getLinkUrl("/auth/send"), mapOf("email" to email)).close()
    val form = mapOf("email" to email, "emailcode" to server.emailCode(email)!!, "passwd" to password, "repasswd" to password)
    OkHttpUtils.postDataSynToNet(getLinkUrl("/auth/register"), form).close()
}

/** Logs in through the app's client (its cookie jar keeps the account's cookies); the server's code. */
fun login(email: String, password: String): Int {
    val body = OkHttpUtils.postDataSynToNet(loginUrl, mapOf("username" to email, "password" to password)).use { it.body!!.string() }
    val json = String(RC4Util.RC4Base(Base64.decode(body, Base64.DEFAULT)))
    return JsonParser.parseString(json).asJsonObject["code"].asInt
}
