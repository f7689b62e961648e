/*
 * Tracks activities from onActivityCreated until onActivityDestroyed. The set fills only after
 * activityObserver is registered with the Application, and activities returns a copy taken at the
 * time of the call.
 */
package com.github.kr328.clash.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** The activities alive in this process, tracked from the lifecycle callbacks it is registered with. */
object ApplicationObserver {
    /**
     * A LinkedHashSet keeps creation order and ignores a second add of the same activity.
     */
    private val live = LinkedHashSet<Activity>()

    val activities: Set<Activity>
        get() = live.toSet()

    val activityObserver = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            live.add(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            live.remove(activity)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
