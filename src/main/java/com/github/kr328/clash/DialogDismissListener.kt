/*
 * Dialog button listener whose behaviour is fixed by the id given at construction; the NOOP and
 * DISMISS companion instances are shared, so callers can reuse them instead of creating new
 * listeners.
 */
package com.github.kr328.clash

import android.content.DialogInterface

class DialogDismissListener : DialogInterface.OnClickListener {

    // Selects the action: 0 does nothing, 1 dismisses the dialog.
    private val id: Int

    constructor(id: Int) : super() {
        this.id = id
    }

    companion object {
        @JvmField
        val NOOP: DialogDismissListener = DialogDismissListener(0)

        @JvmField
        val DISMISS: DialogDismissListener = DialogDismissListener(1)
    }

    override fun onClick(di: DialogInterface, which: Int) {
        when (id) {
            0 -> Unit
            1 -> di.dismiss()
            else -> throw NullPointerException()
        }
    }

}
