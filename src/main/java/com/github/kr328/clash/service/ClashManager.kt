/*
 * Passes group, override and selector calls straight to Clash. patchSelector alone does more: it
 * records an accepted choice for the active profile, so ReloadModule can apply it again after the
 * next load.
 */
package com.github.kr328.clash.service

import android.content.Context
import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.core.model.ConfigurationOverride
import com.github.kr328.clash.core.model.ProxyGroup
import com.github.kr328.clash.core.model.ProxySort
import com.github.kr328.clash.service.data.Selection
import com.github.kr328.clash.service.data.SelectionDao
import com.github.kr328.clash.service.store.ServiceStore

/** The engine as the screens use it; a choice made in a selector is kept for the active profile. */
class ClashManager(private val context: Context) {
    fun queryProxyGroup(name: String, proxySort: ProxySort): ProxyGroup {
        return Clash.queryGroup(name, proxySort)
    }

    fun queryOverride(slot: Clash.OverrideSlot): ConfigurationOverride {
        return Clash.queryOverride(slot)
    }

    fun patchOverride(slot: Clash.OverrideSlot, configuration: ConfigurationOverride) {
        Clash.patchOverride(slot, configuration)
    }

    fun patchSelector(group: String, name: String): Boolean {
        // A choice is stored only when the engine accepted it and a profile is active; otherwise
        // the stored choices stay as they were.
        return Clash.patchSelector(group, name).also { patched ->
            val uuid = ServiceStore(context).activeProfile
            if (patched && uuid != null) {
                SelectionDao().setSelected(Selection(uuid, group, name))
            }
        }
    }
}
