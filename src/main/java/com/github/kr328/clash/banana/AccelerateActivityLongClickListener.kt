/*
 * Long-press handler that does nothing; returning true marks the long press as handled.
 */
package com.github.kr328.clash.banana

import android.view.View

class AccelerateActivityLongClickListener(activity: AccelerateActivity) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        return true
    }
}
