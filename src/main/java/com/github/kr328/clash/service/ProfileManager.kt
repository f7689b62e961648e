/*
 * Lookups read the pending row first and fall back to the imported one, so patched fields show
 * before they are imported. A profile counts as imported once an imported row exists, even while a
 * pending edit sits on top of it.
 */
package com.github.kr328.clash.service

import android.content.Context
import android.net.Uri
import com.github.kr328.clash.service.data.Imported
import com.github.kr328.clash.service.data.ImportedDao
import com.github.kr328.clash.service.data.PendingDao
import com.github.kr328.clash.service.model.Profile
import com.github.kr328.clash.service.remote.IProfileManager
import com.github.kr328.clash.service.store.ServiceStore
import com.github.kr328.clash.service.util.sendProfileChanged
import java.io.FileNotFoundException
import java.util.UUID

/** The profiles: a pending row holds what is created or patched until it is imported. */
class ProfileManager(private val context: Context) : IProfileManager {
    private val imported = ImportedDao()
    private val pending = PendingDao()

    override suspend fun create(type: Profile.Type, name: String, source: String): UUID {
        // New ids go one past the highest id in either table: with ids 1 and 3 present the next is
        // 4, and with no profiles the first gets 1.
        val id = (imported.queryAll() + pending.queryAll()).maxOfOrNull { it.id }?.plus(1) ?: 1
        val uuid = UUID.randomUUID()
        pending.insert(Imported(uuid, id, name, type, source, 0))
        return uuid
    }

    override suspend fun queryAll(): List<Profile> {
        // A profile with rows in both tables appears once, because the UUIDs are made distinct;
        // the list is ordered by id.
        return (imported.queryAll() + pending.queryAll()).map { it.uuid }.distinct()
            .mapNotNull { queryByUUID(it) }.sortedBy { it.id }
    }

    override suspend fun queryByUUID(uuid: UUID): Profile? {
        val row = pending.queryByUUID(uuid) ?: imported.queryByUUID(uuid) ?: return null
        return Profile(
            row.id, uuid, row.name, row.type, Uri.parse(row.source), row.interval,
            imported = imported.queryByUUID(uuid) != null,
            active = ServiceStore(context).activeProfile == uuid,
        )
    }

    override suspend fun patch(uuid: UUID, name: String, source: String, interval: Long) {
        val row = pending.queryByUUID(uuid) ?: imported.queryByUUID(uuid) ?: throw FileNotFoundException("No profile $uuid")
        // Copies the current row, the pending one if any, with the new fields into pending; the
        // imported row is left as it was until the next commit.
        pending.insert(row.copy(name = name, source = source, interval = interval))
    }

    override suspend fun commit(uuid: UUID, callback: (() -> Unit)?) {
        // update runs first, so callback runs only if the import did not throw.
        update(uuid)
        callback?.invoke()
    }

    override suspend fun update(uuid: UUID) {
        ProfileProcessor.createOrUpdate(queryByUUID(uuid) ?: throw FileNotFoundException("No profile $uuid"), context)
    }

    override suspend fun setActive(profile: Profile) {
        ServiceStore(context).activeProfile = profile.uuid
        context.sendProfileChanged(profile.uuid)
    }
}
