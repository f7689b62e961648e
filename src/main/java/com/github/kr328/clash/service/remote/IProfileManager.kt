package com.github.kr328.clash.service.remote

import com.github.kr328.clash.service.model.Profile
import java.util.UUID

/**
 * The profile operations the screens use, reached through withProfile.
 */
interface IProfileManager {
    /**
     * The returned UUID is the key used by every later call on this profile.
     */
    suspend fun create(type: Profile.Type, name: String, source: String): UUID
    suspend fun queryAll(): List<Profile>
    suspend fun queryByUUID(uuid: UUID): Profile?
    suspend fun patch(uuid: UUID, name: String, source: String, interval: Long)

    /** Downloads and imports the profile as last created or patched; [callback] runs once it is imported. */
    suspend fun commit(uuid: UUID, callback: (() -> Unit)?)

    /** Downloads the profile's subscription again and imports it. */
    suspend fun update(uuid: UUID)
    suspend fun setActive(profile: Profile)
}
