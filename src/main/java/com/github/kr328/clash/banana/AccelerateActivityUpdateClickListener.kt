/*
 * Menu click handler that, once login passes, closes the sidebar and then checks for updates with
 * the flag set to true.
 */
package com.github.kr328.clash.banana

import android.view.View

class AccelerateActivityUpdateClickListener(val activity: AccelerateActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!activity.loginBlock()) {
            activity.closeSidebar()
            activity.checkUpdate(true)
        }
    }
}
