package com.github.kr328.clash.service.util

import android.content.Context
import java.io.File

/** The live copies of the imported profiles, one folder per profile UUID. */
val Context.importedDir: File
    get() = filesDir.resolve("imported")

/** Where a profile is downloaded and checked before it replaces its imported copy. */
val Context.processingDir: File
    get() = filesDir.resolve("processing")
