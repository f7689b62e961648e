/*
 * Click handler that closes an UpdateVipDialog and then runs the dialog's onOkClickListener.
 */
package com.github.kr328.clash.banana

import android.view.View

import com.github.kr328.clash.banana.weight.UpdateVipDialog

class UpdateVipDialogConfirmListener(private val dialog: UpdateVipDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The dialog is dismissed before the callback runs.
        dialog.dismiss()
        dialog.onOkClickListener()
    }
}
