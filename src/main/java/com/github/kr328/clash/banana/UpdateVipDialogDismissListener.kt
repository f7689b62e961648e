/*
 * Click handler that only dismisses the given UpdateVipDialog, without running any callback.
 */
package com.github.kr328.clash.banana

import android.view.View

import com.github.kr328.clash.banana.weight.UpdateVipDialog

class UpdateVipDialogDismissListener(private val dialog: UpdateVipDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
