/*
 * Stateless singleton button listener that only dismisses the dialog it was clicked in, so one
 * instance serves every dialog.
 */
package com.github.kr328.clash

import android.content.DialogInterface

object UpdateDialogDismissListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
