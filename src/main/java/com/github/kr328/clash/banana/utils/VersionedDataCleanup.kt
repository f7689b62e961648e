/*
 * Wipes local app data: every database, plus the contents of the internal files, cache and
 * code-cache directories and of the app-specific external cache and files directories. The
 * directories themselves stay. Each deletion is tried on its own and failures are only logged, so
 * one error does not stop the rest.
 */
package com.github.kr328.clash.banana.utils

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import java.io.File

internal object VersionedDataCleanup {
    val VERSIONED_CLEANUP_TARGETS = setOf(
        730, 731, 732, 733, 734, 735, 736, 737, 738, 740,
    )

    fun clearLocalDataPreserveCleanupMarker(context: Context) {
        context.databaseList().forEach { databaseName ->
            runCatching {
                context.deleteDatabase(databaseName)
            }.onSuccess {
                LogUtils.w("VersionedDataCleanup", "Delete database success: $databaseName")
            }.onFailure {
                LogUtils.w("VersionedDataCleanup", "Delete database failed: $databaseName", it)
            }
        }

        deleteChildrenSafely(context.filesDir)
        deleteChildrenSafely(context.cacheDir)
        deleteChildrenSafely(context.codeCacheDir)
        deleteChildrenSafely(context.externalCacheDir)
        deleteChildrenSafely(context.getExternalFilesDir(null))
    }

    /**
     * Skips a null directory, as when external storage is unavailable, a missing or non-directory
     * path, and a null listing.
     */
    private fun deleteChildrenSafely(directory: File?) {
        directory
            ?.takeIf { it.exists() && it.isDirectory }
            ?.listFiles()
            ?.forEach { target ->
                runCatching {
                    target.deleteRecursively()
                }.onSuccess {
                    LogUtils.w("VersionedDataCleanup", "Delete success: ${target.absolutePath}")
                }.onFailure {
                    LogUtils.w("VersionedDataCleanup", "Delete failed: ${target.absolutePath}", it)
                }
            }
    }
}
