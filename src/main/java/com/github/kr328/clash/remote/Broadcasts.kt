package com.github.kr328.clash.remote

import android.content.Context
import androidx.core.content.ContextCompat
import com.github.kr328.clash.util.ApplicationObserver

/** Whether the VPN service runs, and the observers (activities, while started) told of its events. */
object Broadcasts {
    interface Observer {
        fun onServiceRecreated()
        fun onStarted()
        fun onStopped(cause: String?)
        fun onProfileChanged()
        fun onProfileLoaded()
    }

    val observer = ApplicationObserver

    var clashRunning = false
        private set

    /** The service is the app's VPN service, so the two run together. */
    val vpnRunning: Boolean
        get() = clashRunning

    private val observers = LinkedHashSet<Observer>()

    fun addObserver(observer: Observer) {
        observers.add(observer)
    }

    fun removeObserver(observer: Observer) {
        observers.remove(observer)
    }

    internal fun send(context: Context, running: Boolean? = null, event: Observer.() -> Unit) {
        ContextCompat.getMainExecutor(context).execute {
            running?.let { clashRunning = it }
            observers.toList().forEach(event)
        }
    }
}
