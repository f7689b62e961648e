/*
 * Hides the left panel and resets its alpha to fully opaque, so it appears solid the next time it
 * is made visible.
 */
package com.github.kr328.clash.banana

import android.view.View
import android.widget.FrameLayout
import com.bananago.speed.R

class AccelerateActivityHideLeftRunnable(val activity: AccelerateActivity) : Runnable {
    override fun run() {
        activity.findViewById<FrameLayout>(R.id.llLeft).alpha = 1f
        activity.findViewById<FrameLayout>(R.id.llLeft).visibility = View.GONE
    }
}
