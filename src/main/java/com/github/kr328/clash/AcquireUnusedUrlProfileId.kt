/*
 * Asks the profile client to reserve an unused id for a new URL-type profile, and returns that id.
 */
package com.github.kr328.clash

import com.github.kr328.clash.remote.ProfileClient
import com.github.kr328.clash.service.model.Profile

suspend fun acquireUnusedUrlProfileId(client: ProfileClient): Long {
    return client.acquireUnused(Profile.Type.URL)
}
