package com.github.kr328.clash.common.util

import android.content.Intent
import com.github.kr328.clash.common.Global
import kotlin.reflect.KClass

/** An intent that starts this activity of the app. */
val KClass<*>.intent: Intent
    get() = Intent(Global.application, java)
