package com.github.kr328.clash.service

import android.content.Context
import com.github.kr328.clash.service.data.Imported
import com.github.kr328.clash.service.data.ImportedDao
import com.github.kr328.clash.service.data.PendingDao
import com.github.kr328.clash.service.model.Profile
import com.github.kr328.clash.service.util.importedDir
import com.github.kr328.clash.service.util.processingDir
import com.github.kr328.clash.service.util.sendProfileChanged
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.yaml.snakeyaml.LoaderOptions
import org.yaml.snakeyaml.Yaml
import org.yaml.snakeyaml.constructor.SafeConstructor

/**
 * Every import goes through the one shared processing folder, so the lock keeps two imports from
 * writing into it at the same time.
 */
object ProfileProcessor {
    private val lock = Mutex()
    private val client = OkHttpClient()

    /**
     * Downloads the profile's subscription into the processing folder and, when it reads as a Clash
     * profile, makes it the profile's imported copy and stores the profile as imported. Throws when
     * the download or the check fails; the imported copy is then left as it was.
     */
    suspend fun createOrUpdate(profile: Profile, context: Context) = lock.withLock {
        withContext(Dispatchers.IO) {
            val processing = context.processingDir
            // Clears whatever an earlier, possibly failed, download left behind, so the check
            // below reads only this download.
            processing.deleteRecursively()
            processing.mkdirs()
            val config = processing.resolve("config.yaml")
            // A blocking call, which is why it runs on the IO dispatcher; use closes the response
            // on every path, including the throw.
            client.newCall(Request.Builder().url(profile.source).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}: ${profile.source}")
                config.outputStream().use { response.body!!.byteStream().copyTo(it) }
            }
            // Only a YAML mapping at the top level counts as a profile. A list, a scalar or an
            // empty file throws here, before the imported copy is touched. SafeConstructor builds
            // only plain maps, lists and scalars.
            config.inputStream().use { Yaml(SafeConstructor(LoaderOptions())).load<Any?>(it) } as? Map<*, *>
                ?: throw IOException("Invalid profile: ${profile.source}")

            val imported = context.importedDir.resolve(profile.uuid.toString())
            // Deleted before the copy so that files missing from the new download do not linger.
            imported.deleteRecursively()
            processing.copyRecursively(imported)
            ImportedDao().insert(
                Imported(profile.uuid, profile.id, profile.name, profile.type, profile.source, profile.interval)
            )
            // Once the profile is imported it is no longer pending.
            PendingDao().remove(profile.uuid)
        }
        // Sent only after every step above has succeeded.
        context.sendProfileChanged(profile.uuid)
    }
}
