/*
 * Gathers the broadcast state and the app observer under one name.
 */
package com.github.kr328.clash.remote

import com.github.kr328.clash.util.ApplicationObserver

object Remote {
    val broadcasts = Broadcasts
    val observer = ApplicationObserver
}
