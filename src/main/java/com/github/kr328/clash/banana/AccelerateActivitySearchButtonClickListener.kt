/*
 * Button click handler that runs the accelerate activity's search, whatever view was tapped.
 */
package com.github.kr328.clash.banana

import android.view.View

class AccelerateActivitySearchButtonClickListener(val activity: AccelerateActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.search()
    }
}
