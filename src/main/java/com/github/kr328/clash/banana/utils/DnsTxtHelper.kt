/*
 * Asks several public resolvers in parallel for a TXT record, builds the DNS query by hand and
 * sends it over UDP, falling back to TCP when UDP fails or the reply comes back truncated. The TXT
 * strings in the answer are joined, Base64-decoded and parsed as a JSON object, and only the http
 * and https entries of its "base_url" array are kept. fetchBaseUrls starts one IO coroutine per
 * host and resolver pair. Each coroutine calls queryAndParse and pushes any non-empty list into a
 * conflated channel. The caller takes the first list that arrives within ten seconds, after which
 * every job is cancelled and the channel closed.
 */
package com.github.kr328.clash.banana.utils

import kotlinx.coroutines.launch

/**
 * DNS TXT 记录动态更新配置工具
 * 发送 DNS TXT 查询, 内容为Base64编码 JSON
 * 解码后 JSON 中的 "base_url" 数组给出可用地址
 */
object DnsTxtHelper {
    /**
     * Shared source of DNS message IDs, seeded randomly so that queries from the parallel jobs get
     * distinct IDs.
     */
    private val queryId = java.util.concurrent.atomic.AtomicInteger(kotlin.random.Random.nextInt(1, 65535))

    private fun queryAndParse(host: String, resolver: String): List<String>? {
        val t0 = System.currentTimeMillis()
        // Wraps from 65535 back to 1, so the ID always fits the unsigned 16-bit header field and
        // is never 0.
        val id = queryId.updateAndGet { if (it + 1 > 65535) 1 else it + 1 }

        val req = java.io.ByteArrayOutputStream().also { bos ->
            val dos = java.io.DataOutputStream(bos)
            dos.writeShort(id) // ID
            dos.writeShort(0x0100) // Flags, 标准查询+递归
            dos.writeShort(1) // 问题数=1
            dos.writeShort(0) // 资源记录数=0
            dos.writeShort(0) // 授权记录数
            dos.writeShort(0) // 附加记录数
            // qname：每段 [长度字节][ASCII 内容]，以 \u0000 结尾
            host.split('.').forEach { label ->
                if (label.isEmpty()) return@forEach
                // Each non-empty label is written as a length byte followed by its bytes, so
                // "txt.config.example" becomes 3 "txt", 6 "config", 7 "example" and then the
                // terminating zero byte.
                val bytes = label.toByteArray(Charsets.US_ASCII)
                dos.writeByte(bytes.size)
                dos.write(bytes)
            }
            dos.writeByte(0)
            dos.writeShort(16) // 问题类TYPE=16 (TXT)
            dos.writeShort(1) // 问题类CLASS=1 (IN)
            dos.flush()
        }.toByteArray()


        // UDP（快），TC 置位退 TCP（稳）
        val respBytes = try {
            // Any exception, including the 5-second receive timeout, yields null, which sends the
            // same request to TCP instead.
            java.net.DatagramSocket().use { sock ->
                sock.soTimeout = 5000
                val ip = java.net.InetAddress.getByName(resolver)
                sock.send(java.net.DatagramPacket(req, req.size, ip, 53))
                val buf = ByteArray(4096)
                val p = java.net.DatagramPacket(buf, buf.size)
                sock.receive(p)
                buf.copyOf(p.length)
            }
        } catch (e: Exception) {
            android.util.Log.d("DnsTxtHelper", "UDP @$resolver 失败: $e")
            null
        }?.let { udpResp ->
            if (udpResp.size >= 4 && ((udpResp[2].toInt() and 0x02) != 0)) {
                // Byte 2 is the high half of the flags word, and its 0x02 bit is the TC
                // (truncated) flag.
                android.util.Log.d("DnsTxtHelper", "$host @$resolver UDP 截断，改 TCP")
                exchangeTcp(resolver, req)
            } else udpResp
        } ?: exchangeTcp(resolver, req)

        // Reading past the end of a short or malformed reply throws EOFException, which is not
        // caught here but is logged by the catch in fetchBaseUrls.
        val txt: String? = respBytes?.let { bytes ->
            if (bytes.size < 12) return@let null
            val dis = java.io.DataInputStream(java.io.ByteArrayInputStream(bytes))
            val respId = dis.readUnsignedShort()
            // A reply whose ID differs from the one just sent is ignored.
            if (respId != id) {
                android.util.Log.d("DnsTxtHelper", "DNS 响应 id 不匹配 expect=$id actual=$respId")
                return@let null
            }
            val flags = dis.readUnsignedShort()
            // The low four bits of the flags are the response code, and anything other than 0
            // means there is no usable answer.
            val rcode = flags and 0x0F
            if (rcode != 0) {
                android.util.Log.d("DnsTxtHelper", "DNS rcode=$rcode")
                return@let null
            }
            val qd = dis.readUnsignedShort()
            val an = dis.readUnsignedShort()
            dis.readUnsignedShort() // ns
            dis.readUnsignedShort() // ar

            // skip questions
            repeat(qd) {
                // A zero byte ends the name, and a byte with both top bits set starts a two-byte
                // compression pointer that also ends it. Any other byte is a label length to skip.
                while (true) {
                    val l = dis.readUnsignedByte()
                    if (l == 0) break
                    if (l and 0xC0 == 0xC0) {
                        // compression pointer to question name
                        dis.readUnsignedByte()
                        break
                    } else {
                        dis.skipBytes(l)
                    }
                }
                dis.readUnsignedShort() // type
                dis.readUnsignedShort() // class
            }

            // read answers
            val texts = ArrayList<String>()
            // Every record is consumed through rdlen, so records of other types are read and
            // dropped.
            repeat(an) {
                // name
                while (true) {
                    val l = dis.readUnsignedByte()
                    if (l == 0) break
                    if (l and 0xC0 == 0xC0) {
                        dis.readUnsignedByte()
                        break
                    } else {
                        dis.skipBytes(l)
                    }
                }
                val type = dis.readUnsignedShort()
                dis.readUnsignedShort() // class
                dis.readInt() // ttl
                val rdlen = dis.readUnsignedShort()
                val rdata = ByteArray(rdlen)
                dis.readFully(rdata)
                if (type == 16) {
                    // TXT RDATA: <len><bytes>...
                    val text = buildString {
                        // TXT data is a run of length-prefixed strings. A length that would run
                        // past rdata stops the loop and keeps the text read so far. ISO-8859-1
                        // maps each byte to one char, so Base64 text passes through unchanged.
                        var idx = 0
                        while (idx < rdata.size) {
                            val len = rdata[idx].toInt() and 0xFF
                            idx += 1
                            if (idx + len > rdata.size) break
                            append(String(rdata, idx, len, Charsets.ISO_8859_1))
                            idx += len
                        }
                    }
                    texts.add(text)
                }
            }
            // Text from all TXT answers is concatenated in order, and an empty result becomes
            // null.
            texts.joinToString(separator = "").takeIf { it.isNotEmpty() }
        }

        var fetchResult: List<String>? = null
        if (!txt.isNullOrBlank()) {
            // Base64 errors, JSON errors or a non-object root throw here and are logged by the
            // caller's catch.
            val json = String(android.util.Base64.decode(txt, android.util.Base64.DEFAULT))
                .trim()
                .let { com.google.gson.JsonParser.parseString(it).asJsonObject }
            // A missing array, or one with no http or https entries, gives null.
            fetchResult = json.getAsJsonArray("base_url")
                ?.mapNotNull { it.asString.takeIf { u -> u.startsWith("http://") || u.startsWith("https://") } }
                ?.takeIf { it.isNotEmpty() }
            val dt = System.currentTimeMillis() - t0
            android.util.Log.d("DnsTxtHelper", "成功 host=$host resolver=$resolver urls=$fetchResult 耗时=${dt}ms")
        }
        return fetchResult
    }

    /**
     * Uses TCP framing, where each message is prefixed by its length as an unsigned 16-bit value.
     * The connect and each read are limited to 5 seconds, and any failure returns null.
     */
    fun exchangeTcp(resolver: String, req: ByteArray): ByteArray? = try {
        java.net.Socket().use { s ->
            s.soTimeout = 5000
            s.connect(java.net.InetSocketAddress(resolver, 53), 5000)
            val os = java.io.DataOutputStream(s.getOutputStream())
            os.writeShort(req.size) // u16
            os.write(req)
            os.flush()
            val ins = java.io.DataInputStream(s.getInputStream())
            val len = ins.readUnsignedShort()
            val resp = ByteArray(len)
            ins.readFully(resp)
            resp
        }
    } catch (e: Exception) {
        android.util.Log.d("DnsTxtHelper", "TCP @$resolver 失败: $e")
        null
    }

    private val txtHosts = listOf("txt.config.example")
    private val resolvers = listOf(
        "223.5.5.5",     // AliDNS 主
        "119.29.29.29",  // DNSPod 主
        "8.8.8.8",       // Google 主
        "1.1.1.1",       // Cloudflare 主
    )

    /**
     * With one host and four resolvers, this starts four jobs. Because the conflated channel keeps
     * only the latest list, send never suspends. The result is the first list received, or null if
     * none arrives within 10 seconds.
     */
    suspend fun fetchBaseUrls(): List<String>? = kotlinx.coroutines.coroutineScope {
        val ch = kotlinx.coroutines.channels.Channel<List<String>>(
            kotlinx.coroutines.channels.Channel.CONFLATED
        )
        val jobs = ArrayList<kotlinx.coroutines.Job>()
        txtHosts.forEach { name ->
            resolvers.forEach { dns ->
                // Off the caller's scope and thread, so blocking sockets neither hold up the
                // timeout nor keep the result waiting after it.
                val job = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
                    try {
                        // Null or empty results are not sent, so a failing resolver does not end
                        // the wait.
                        queryAndParse(name, dns)?.takeIf { it.isNotEmpty() }?.let { ch.send(it) }
                    } catch (e: Exception) {
                        android.util.Log.d("DnsTxtHelper", "$name @$dns 失败: $e")
                    }
                }
                jobs.add(job)
            }
        }
        try {
            kotlinx.coroutines.withTimeoutOrNull(10_000) { ch.receive() }
        } finally {
            // Cancellation does not interrupt blocking socket calls, so running jobs end by their
            // own timeouts, and any later send fails inside the try and is only logged.
            jobs.forEach { it.cancel() }
            ch.close()
        }
    }
}
