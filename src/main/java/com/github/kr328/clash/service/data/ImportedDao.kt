package com.github.kr328.clash.service.data

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.github.kr328.clash.common.Global
import com.github.kr328.clash.service.model.Profile
import java.util.UUID

/** A stored profile row; its file is `importedDir/<uuid>/config.yaml` once imported. */
data class Imported(
    val uuid: UUID,
    val id: Long,
    val name: String,
    val type: Profile.Type,
    val source: String,
    val interval: Long,
)

/**
 * The imported profiles, kept as JSON rows in the app's SharedPreferences so that every process
 * sees them. [PendingDao] keeps, in the same form, the profiles created or edited but not yet
 * imported.
 */
open class ImportedDao internal constructor(table: String) {
    /**
     * "imported" is the preferences file name; PendingDao passes "pending" instead.
     */
    constructor() : this("imported")

    private val preferences = Global.application.getSharedPreferences(table, Context.MODE_PRIVATE)

    /**
     * Null when no row exists for the UUID.
     */
    fun queryByUUID(uuid: UUID): Imported? {
        return preferences.getString(uuid.toString(), null)?.let { GsonUtils.fromJson(it, Imported::class.java) }
    }

    fun queryAll(): List<Imported> {
        // Every value in the file is a JSON row written by insert, and any other value type would
        // fail the cast.
        return preferences.all.values.map { GsonUtils.fromJson(it as String, Imported::class.java) }
    }

    fun insert(row: Imported) {
        // Rows are keyed by UUID, so inserting the same profile again replaces its row. apply()
        // writes to disk in the background.
        preferences.edit().putString(row.uuid.toString(), GsonUtils.toJson(row)).apply()
    }

    fun remove(uuid: UUID) {
        preferences.edit().remove(uuid.toString()).apply()
    }
}

/**
 * The same rows and methods, kept in a separate file.
 */
class PendingDao : ImportedDao("pending")
