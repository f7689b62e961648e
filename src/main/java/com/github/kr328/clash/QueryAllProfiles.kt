/*
 * Returns all profiles as the profile client reports them, passing its list through unchanged.
 */
package com.github.kr328.clash

import com.github.kr328.clash.remote.ProfileClient
import com.github.kr328.clash.service.model.Profile

suspend fun queryAllProfiles(client: ProfileClient): List<Profile> {
    return client.queryAll()
}
