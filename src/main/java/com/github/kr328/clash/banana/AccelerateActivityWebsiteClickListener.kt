package com.github.kr328.clash.banana

import android.view.View

/**
 * Forwards the view to the activity.
 */
class AccelerateActivityWebsiteClickListener(val activity: AccelerateActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onWebsiteClick(view)
    }
}
