package com.github.kr328.clash.service

/** The engine's state in this process: whether a profile is loaded, and its name. */
object StatusProvider {
    /**
     * Plain fields, written on the main thread by TunService and ReloadModule.
     */
    var serviceRunning = false
    var currentProfile: String? = null
}
