/*
 * Keeps the service's active profile UUID in the "service" preferences file; setting null stores
 * null, which SharedPreferences treats as removing the key.
 */
package com.github.kr328.clash.service.store

import android.content.Context
import java.util.UUID

/** The service's settings, kept in the app's SharedPreferences. */
class ServiceStore(context: Context) {
    private val preferences = context.getSharedPreferences("service", Context.MODE_PRIVATE)

    var activeProfile: UUID?
        get() = preferences.getString("active_profile", null)?.let(UUID::fromString)
        set(value) {
            preferences.edit().putString("active_profile", value?.toString()).apply()
        }
}
