package com.github.kr328.clash.service.data

import android.content.Context
import com.github.kr328.clash.common.Global
import java.util.UUID

/** The member [selected] chosen in the selector group [proxy] of profile [uuid]. */
data class Selection(val uuid: UUID, val proxy: String, val selected: String)

/** The choices made in each profile's selector groups, kept in the app's SharedPreferences. */
class SelectionDao {
    private val preferences = Global.application.getSharedPreferences("selections", Context.MODE_PRIVATE)

    fun setSelected(selection: Selection) {
        preferences.edit().putString(key(selection.uuid, selection.proxy), selection.selected).apply()
    }

    fun querySelections(uuid: UUID): List<Selection> {
        // The prefix is "<uuid>:", so keys of other profiles never match. For example, the key
        // "<uuid>:Proxy" yields the proxy "Proxy".
        val prefix = key(uuid, "")
        return preferences.all.filterKeys { it.startsWith(prefix) }
            .map { (key, selected) -> Selection(uuid, key.removePrefix(prefix), selected as String) }
    }

    fun removeSelections(uuid: UUID, proxies: List<String>) {
        // All removals go into one edit; an empty list changes nothing.
        preferences.edit().apply { proxies.forEach { remove(key(uuid, it)) } }.apply()
    }

    /**
     * There is one key per profile and group, so setting a group again replaces its earlier
     * choice.
     */
    private fun key(uuid: UUID, proxy: String) = "$uuid:$proxy"
}
