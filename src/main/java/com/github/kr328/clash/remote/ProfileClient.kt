/*
 * Finds a profile by its numeric id by listing all profiles and matching, then acts on its UUID
 * through ProfileManager; calls that need the UUID throw FileNotFoundException for an unknown id.
 */
package com.github.kr328.clash.remote

import android.content.Context
import com.github.kr328.clash.service.ProfileManager
import com.github.kr328.clash.service.model.Profile
import com.github.kr328.clash.service.util.importedDir
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/** The profiles as the older screens use them, by their [Profile.id], over the same [ProfileManager]. */
class ProfileClient(context: Context) {
    private val manager = ProfileManager(context)

    suspend fun queryAll(): List<Profile> = manager.queryAll()

    suspend fun queryById(id: Long): Profile? = manager.queryAll().firstOrNull { it.id == id }

    suspend fun queryActive(): Profile? = manager.queryAll().firstOrNull { it.active }

    /** Creates an empty profile of [type] and returns its id. */
    suspend fun acquireUnused(type: Profile.Type): Long = manager.queryByUUID(manager.create(type, "", ""))!!.id

    suspend fun update(id: Long, profile: Profile) {
        // Only name, source and interval are passed on; the UUID is looked up from id, not taken
        // from profile.
        manager.patch(uuidOf(id), profile.name, profile.source, profile.interval)
    }

    suspend fun commitAsync(id: Long): Deferred<Unit> {
        val uuid = uuidOf(id)
        // Runs the import on a new IO scope not tied to the caller's; any failure surfaces when
        // the Deferred is awaited.
        return CoroutineScope(Dispatchers.IO).async { manager.commit(uuid, null) }
    }

    suspend fun setActive(id: Long) {
        manager.setActive(queryById(id) ?: throw FileNotFoundException("No profile $id"))
    }

    /** The imported profile file of profile [id]. */
    suspend fun resolveProfileFile(context: Context, id: Long): File {
        // Builds the path without checking it; the file exists only once a commit has imported the
        // profile.
        return context.importedDir.resolve(uuidOf(id).toString()).resolve("config.yaml")
    }

    private suspend fun uuidOf(id: Long) = (queryById(id) ?: throw FileNotFoundException("No profile $id")).uuid
}
