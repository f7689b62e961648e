package com.github.kr328.clash.design.model

import androidx.appcompat.app.AppCompatDelegate

enum class DarkMode {
    Auto, ForceLight, ForceDark;

    /** The AppCompat night mode that applies this choice to the app. */
    val nightMode: Int
        get() = when (this) {
            Auto -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            ForceLight -> AppCompatDelegate.MODE_NIGHT_NO
            ForceDark -> AppCompatDelegate.MODE_NIGHT_YES
        }
}
