/*
 * Runs when TunService starts. It reads the active profile's UUID, has the engine load that
 * profile's imported folder and waits for the load to finish. It then applies the saved selector
 * choices again and announces the loaded profile.
 */
package com.github.kr328.clash.service.clash.module

import android.content.Context
import com.github.kr328.clash.core.Clash
import com.github.kr328.clash.core.bridge.Bridge
import com.github.kr328.clash.service.StatusProvider
import com.github.kr328.clash.service.data.ImportedDao
import com.github.kr328.clash.service.data.SelectionDao
import com.github.kr328.clash.service.store.ServiceStore
import com.github.kr328.clash.service.util.importedDir
import com.github.kr328.clash.service.util.sendProfileLoaded
import kotlinx.coroutines.CompletableDeferred

class ReloadModule(private val context: Context) {
    /**
     * Loads the active profile's imported copy into the engine and applies the choices kept for its
     * selectors; a choice whose group or member is gone is forgotten.
     */
    suspend fun reload() {
        val uuid = ServiceStore(context).activeProfile ?: throw NullPointerException("No profile selected")
        val imported = ImportedDao().queryByUUID(uuid) ?: throw NullPointerException("No profile selected")
        val loaded = CompletableDeferred<Unit>()
        Bridge.nativeLoad(loaded, context.importedDir.resolve(uuid.toString()).absolutePath)
        // Waits on the deferred handed to nativeLoad, so that the saved choices are patched only
        // after the load.
        loaded.await()

        val selections = SelectionDao()
        // Each saved choice is tried on the engine; the group names of the rejected ones are
        // removed in one call.
        selections.removeSelections(uuid, selections.querySelections(uuid).filter {
            !Clash.patchSelector(it.proxy, it.selected)
        }.map { it.proxy })

        StatusProvider.currentProfile = imported.name
        context.sendProfileLoaded(uuid)
    }
}
