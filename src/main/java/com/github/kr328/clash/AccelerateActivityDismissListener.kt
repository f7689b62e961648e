/*
 * Shared singleton click listener that dismisses the dialog, whichever button was pressed.
 */
package com.github.kr328.clash

import android.content.DialogInterface

object AccelerateActivityDismissListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
