/*
 * Dialog button handler that closes the dialog, then finishes every activity ActivityUtils tracks,
 * leaving the app.
 */
package com.github.kr328.clash.banana

import android.content.DialogInterface
import com.blankj.utilcode.util.ActivityUtils

object AccelerateActivityExitDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        ActivityUtils.finishAllActivities()
    }
}
