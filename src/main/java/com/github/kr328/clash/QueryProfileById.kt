/*
 * Fetches one profile by id through the client and passes on its nullable result unchanged.
 */
package com.github.kr328.clash

import com.github.kr328.clash.remote.ProfileClient
import com.github.kr328.clash.service.model.Profile

suspend fun queryProfileById(client: ProfileClient, id: Long): Profile? {
    return client.queryById(id)
}
