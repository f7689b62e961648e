package com.github.kr328.clash.service.model

import android.net.Uri
import java.util.UUID

/**
 * A subscription profile. The older screens know it by [id], [uri] and [updateInterval], the newer
 * ones by [uuid], [source] and [interval]: both are views of the same fields.
 */
data class Profile(
    val id: Long,
    val uuid: UUID,
    val name: String,
    val type: Type,
    var uri: Uri,
    val updateInterval: Long,
    val imported: Boolean,
    val active: Boolean,
) {
    enum class Type {
        Url;

        companion object {
            /**
             * URL is the same constant as Url, for callers that use the upper-case name.
             */
            val URL = Url
        }
    }

    var source: String
        get() = uri.toString()
        set(value) {
            // Setting source parses the value into uri, so both properties always read the same
            // value.
            uri = Uri.parse(value)
        }

    val interval: Long
        get() = updateInterval
}
