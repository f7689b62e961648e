/*
 * Dialog button handler that closes the dialog and does nothing else.
 */
package com.github.kr328.clash.banana

import android.content.DialogInterface

object AccelerateActivityDismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
