/*
 * Dialog button handler that opens the login screen and finishes the accelerate activity, so going
 * back does not return to it.
 */
package com.github.kr328.clash.banana

import android.content.DialogInterface
import com.blankj.utilcode.util.ActivityUtils

class AccelerateActivityLoginDialogListener(val activity: AccelerateActivity):
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        ActivityUtils.startActivity(LoginActivity::class.java)
        activity.finish()
    }
}
