/*
 * Dialog button listener that only dismisses the dialog it belongs to.
 */
package com.github.kr328.clash

import android.content.DialogInterface

object OnLineClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }
}
