package com.github.kr328.clash.common

import android.app.Application
import android.content.Intent

object Global {
    lateinit var application: Application

    /** Builds the intent that opens the app's main screen. */
    lateinit var openMainIntent: () -> Intent
}
