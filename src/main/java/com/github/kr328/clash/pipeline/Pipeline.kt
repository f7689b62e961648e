package com.github.kr328.clash.pipeline

import com.github.kr328.clash.adapter.ProxyAdapter
import com.github.kr328.clash.core.model.General
import com.github.kr328.clash.core.model.ProxyGroup
import com.github.kr328.clash.design.store.UiStore
import com.github.kr328.clash.utils.PrefixMerger

/** Turns the engine's proxy groups into the lists the lines screen shows. */
class Pipeline(val input: List<ProxyGroup>, private val uiSettings: UiStore) {
    data class Group(val name: String, val proxies: List<ProxyAdapter.ProxyInfo>)

    /** Each group's members in PrefixMerger's order, without those whose name is blank. */
    suspend fun mergePrefix(): Pipeline {
        return Pipeline(input.map { group ->
            group.copy(proxies = PrefixMerger.merge(group.proxies) { it.name }.map { it.value })
        }, uiSettings)
    }

    /** The groups in order of name. */
    fun sort(): Pipeline {
        return Pipeline(input.sortedBy { it.name }, uiSettings)
    }

    /**
     * These groups, each with its members as [merged] lists them; the active member is the
     * group's current one, or GLOBAL's in global mode.
     */
    fun toAdapterElement(merged: List<ProxyGroup>, general: General): List<Group> {
        val global = input.firstOrNull { it.name == "GLOBAL" }?.now
        return input.map { group ->
            val now = if (general.mode == General.Mode.GLOBAL && global != null) global else group.now
            val proxies = merged.firstOrNull { it.name == group.name }?.proxies ?: group.proxies
            Group(group.name, proxies.map { ProxyAdapter.ProxyInfo(it.name, it.name == now) })
        }
    }
}
