/*
 * Menu click handler that passes the clicked view to the activity's notice click handling.
 */
package com.github.kr328.clash.banana

import android.view.View

class AccelerateActivityNoticeMenuClickListener(val activity: AccelerateActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onNoticeClick(view)
    }
}
