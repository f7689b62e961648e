package com.github.kr328.clash.core.bridge

import com.github.kr328.clash.core.model.Proxy
import com.github.kr328.clash.core.model.ProxyGroup
import java.io.File
import java.util.TreeMap
import kotlinx.coroutines.CompletableDeferred
import org.yaml.snakeyaml.LoaderOptions
import org.yaml.snakeyaml.Yaml
import org.yaml.snakeyaml.constructor.SafeConstructor

/**
 * Stand-in for the natives of the Clash proxy engine (a Go library that cannot be had here). It
 * reads the profile's config.yaml with SnakeYAML and keeps in memory its proxy groups (with the
 * built-in GLOBAL selector), the selectors' choices, the profile's mode and the override slots.
 * The TUN natives only hold the device's descriptor: no traffic passes.
 */
object Bridge {
    private class Group(val type: String, val proxies: List<String>, var selected: String? = null)

    private var groups = LinkedHashMap<String, Group>()
    private var mode: String? = null
    private val overrides = TreeMap<Int, String?>()
    private var tun: Int? = null

    @Synchronized
    fun nativeReset() {
        groups = LinkedHashMap()
        mode = null
    }

    /** Completes [completable] once `path/config.yaml` is loaded, or with the error that refused it. */
    @Synchronized
    fun nativeLoad(completable: CompletableDeferred<Unit>, path: String) {
        try {
            val config = File(path, "config.yaml").inputStream().use {
                Yaml(SafeConstructor(LoaderOptions())).load<Any?>(it)
            } as? Map<*, *> ?: throw IllegalArgumentException("Invalid profile: $path")
            val proxies = (config["proxies"] as? List<*>).orEmpty().map { (it as Map<*, *>)["name"].toString() }
            val loaded = LinkedHashMap<String, Group>()
            (config["proxy-groups"] as? List<*>).orEmpty().forEach {
                val group = it as Map<*, *>
                loaded[group["name"].toString()] =
                    Group(group["type"].toString(), (group["proxies"] as? List<*>).orEmpty().map(Any?::toString))
            }
            loaded["GLOBAL"] = Group("select", listOf("DIRECT", "REJECT") + proxies + loaded.keys)
            groups = loaded
            mode = config["mode"]?.toString()
            completable.complete(Unit)
        } catch (e: Exception) {
            completable.completeExceptionally(e)
        }
    }

    @Synchronized
    fun nativeQueryGroupNames(): List<String> = groups.keys.toList()

    /** Members in the profile's order (the only order the stand-in knows, whatever [sort] asks). */
    @Synchronized
    fun nativeQueryGroup(name: String, sort: String): ProxyGroup? {
        val group = groups[name] ?: return null
        return ProxyGroup(name, group.selected ?: group.proxies.firstOrNull().orEmpty(), group.proxies.map { Proxy(it, 0) })
    }

    @Synchronized
    fun nativePatchSelector(selector: String, name: String): Boolean {
        val group = groups[selector]?.takeIf { it.type == "select" && name in it.proxies } ?: return false
        group.selected = name
        return true
    }

    /** The mode in force: the last override slot that sets one, else the profile's, else rule. */
    @Synchronized
    fun nativeQueryTunnelMode(): String = overrides.values.lastOrNull { it != null } ?: mode ?: "rule"

    @Synchronized
    fun nativeReadOverride(slot: Int): String? = overrides[slot]

    @Synchronized
    fun nativeWriteOverride(slot: Int, mode: String?) {
        overrides[slot] = mode
    }

    @Synchronized
    fun nativeClearOverride(slot: Int) {
        overrides.remove(slot)
    }

    @Synchronized
    fun nativeStartTun(fd: Int) {
        tun = fd
    }

    @Synchronized
    fun nativeStopTun() {
        tun = null
    }
}
