/*
 * Stores the held profile via a ProfileClient and waits for the commit to finish. Only then does
 * it set the profile active, keyed throughout by the profile's id.
 */
package com.github.kr328.clash

import com.github.kr328.clash.remote.ProfileClient
import com.github.kr328.clash.service.model.Profile

class AccelerateActivityUpdateProfileSecond(private val profile: Profile) {
    suspend operator fun invoke(profileClient: ProfileClient) {
        val profileUUID = profile.id
        profileClient.update(profileUUID, profile)
        val commit = profileClient.commitAsync(profileUUID)
        commit.await()
        profileClient.setActive(profileUUID)
    }
}
