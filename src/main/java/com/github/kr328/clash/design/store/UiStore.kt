/*
 * Stores the dark mode choice by its enum name under one key, and reads Auto when nothing is
 * stored.
 */
package com.github.kr328.clash.design.store

import android.content.Context
import com.github.kr328.clash.design.model.DarkMode

/** The interface settings, kept in the app's SharedPreferences. */
class UiStore(context: Context) {
    private val preferences = context.getSharedPreferences("ui", Context.MODE_PRIVATE)

    /**
     * valueOf throws if the stored name matches no DarkMode constant.
     */
    var darkMode: DarkMode
        get() = DarkMode.valueOf(preferences.getString("dark_mode", null) ?: DarkMode.Auto.name)
        set(value) = preferences.edit().putString("dark_mode", value.name).apply()
}
