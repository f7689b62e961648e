/*
 * Dialog click listener that calls the activity's onBuyClick with a new View built on the
 * activity, whatever button was pressed.
 */
package com.github.kr328.clash

import android.content.DialogInterface
import android.view.View
import com.github.kr328.clash.banana.AccelerateActivity

class AccelerateActivityStartVpnListener(
    private val activity: AccelerateActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.onBuyClick(View(activity))
    }
}
