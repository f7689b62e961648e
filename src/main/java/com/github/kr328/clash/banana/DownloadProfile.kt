package com.github.kr328.clash.banana

import com.github.kr328.clash.service.model.Profile
import com.github.kr328.clash.service.util.getImportedDir
import com.github.kr328.clash.service.util.getProcessingDir
import com.github.kr328.clash.service.util.sendProfileChanged
import java.io.FileOutputStream
import java.net.URL

/**
 * Rebuilds the processing directory from the imported copy, overwrites config.yaml from the
 * profile source, then swaps it back into the imported directory.
 */
suspend fun AccelerateActivity.downloadProfile(profile: Profile) {
    getProcessingDir(this).deleteRecursively()
    getProcessingDir(this).mkdirs()
    getImportedDir(this).resolve(profile.uuid.toString())
        .copyRecursively(getProcessingDir(this), true)
    val profileFile = getProcessingDir(this).resolve("config.yaml")
    profileFile.writeText("")
    // A failed download throws here, before the imported copy is deleted, so the old profile stays
    // intact.
    URL(profile.source).openStream().use { input ->
        FileOutputStream(profileFile).use { output -> input.copyTo(output) }
    }
    // The old imported copy is removed first because the copy below runs with overwrite off.
    getImportedDir(this).resolve(profile.uuid.toString()).deleteRecursively()
    getProcessingDir(this).copyRecursively(
        getImportedDir(this).resolve(profile.uuid.toString()),
        false
    )
    sendProfileChanged(profile.uuid)
}
