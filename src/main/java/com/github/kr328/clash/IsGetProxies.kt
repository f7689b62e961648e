/*
 * Reads a Clash YAML profile and reports whether it lists any proxies. As a side effect it refills
 * AccelerateActivity.proxyServerAddress with name-to-server pairs.
 */
package com.github.kr328.clash

import com.blankj.utilcode.util.LogUtils
import com.github.kr328.clash.banana.AccelerateActivity
import org.yaml.snakeyaml.LoaderOptions
import org.yaml.snakeyaml.Yaml
import org.yaml.snakeyaml.constructor.SafeConstructor
import java.io.File
import java.io.FileInputStream

internal fun isGetProxies(profileFile: File) : Boolean {
    val yaml = Yaml(SafeConstructor(LoaderOptions()))
    var inputStream: FileInputStream
    var profileMap: Map<*, *>?
    try {
        inputStream = FileInputStream(profileFile)
        // A file that cannot be read, a YAML error, or a top-level value that is not a map all
        // lead to returning false.
        profileMap = inputStream.use { yaml.load<Any?>(it) } as? Map<*, *>
    } catch (e: Exception) {
        profileMap = null
        LogUtils.log(LogUtils.D, "AccelerateActivity", "解析配置文件出错")
    }

    if (profileMap == null) {
        return false
    }

    // The Proxy key is tried first, and proxies is the fallback when Proxy is absent or empty.
    var proxies = profileMap["Proxy"] as? List<*>
    if (proxies == null || proxies.isEmpty()) {
        proxies = profileMap["proxies"] as? List<*>
    }
    if (proxies == null || proxies.isEmpty()) {
        return false
    }
    // The map is cleared only once proxies exist. An entry that is not a map, or that lacks a
    // string name or server, throws out of this function.
    AccelerateActivity.proxyServerAddress.clear()
    for (item in proxies) {
        val proxy = item as Map<*, *>
        val name = proxy["name"] as String
        val server = proxy["server"] as String
        if (name.length > 0 && server.length > 0) {
            AccelerateActivity.proxyServerAddress[name] = server
        }
    }
    return true
}
