/*
 * Refreshes an imported profile by downloading its source into a scratch directory and then
 * swapping that directory into the profile's imported location.
 */
package com.github.kr328.clash.banana

import com.github.kr328.clash.service.model.Profile
import com.github.kr328.clash.service.util.importedDir
import com.github.kr328.clash.service.util.processingDir
import com.github.kr328.clash.service.util.sendProfileChanged
import java.io.FileOutputStream
import java.net.URL

suspend fun AccelerateActivity.downloadProfile(profile: Profile) {
    // processingDir is cleared first so that leftovers from earlier runs never mix with this
    // profile.
    processingDir.deleteRecursively()
    processingDir.mkdirs()
    importedDir.resolve(profile.uuid.toString())
        .copyRecursively(processingDir, true)
    val profileFile = processingDir.resolve("config.yaml")
    // Empties the copied config.yaml; the download below then writes the fresh content into it.
    profileFile.writeText("")
    URL(profile.source).openStream().use { input ->
        FileOutputStream(profileFile).use { output -> input.copyTo(output) }
    }
    // The old imported copy is removed first, because copyRecursively with overwrite false throws
    // when target files already exist.
    importedDir.resolve(profile.uuid.toString()).deleteRecursively()
    processingDir.copyRecursively(
        importedDir.resolve(profile.uuid.toString()),
        false
    )
    // Listeners are notified only after the new files are in place.
    sendProfileChanged(profile.uuid)
}
