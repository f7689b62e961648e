package com.github.kr328.clash.service.util

import android.content.Context
import com.github.kr328.clash.remote.Broadcasts
import java.util.UUID

// The service runs in the app's own process: its broadcasts reach Broadcasts' observers directly,
// on the main thread.

fun Context.sendProfileChanged(uuid: UUID) = Broadcasts.send(this) { onProfileChanged() }

fun Context.sendProfileLoaded(uuid: UUID) = Broadcasts.send(this) { onProfileLoaded() }

/**
 * running travels with the callback, so observers learn the new state together with the event.
 */
fun Context.sendClashStarted() = Broadcasts.send(this, running = true) { onStarted() }

/**
 * cause is null when the service stopped without a failed start.
 */
fun Context.sendClashStopped(cause: String?) = Broadcasts.send(this, running = false) { onStopped(cause) }
