/*
 * A centred dialog with a confirm button and a close icon, each wired to a listener object that
 * receives this dialog. It cannot be cancelled by the back key or an outside touch, so this class
 * adds no way to close it besides those two listeners.
 */
package com.github.kr328.clash.banana.weight

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.bananago.speed.R
import com.github.kr328.clash.banana.UpdateVipDialogConfirmListener
import com.github.kr328.clash.banana.UpdateVipDialogDismissListener
import com.noober.background.view.BLTextView

// com.github.kr328.clash.banana.weight.UpdateVipDialog
class UpdateVipDialog(
    context: Context,
    val onOkClickListener: () -> Unit
) : Dialog(context, R.style.DefaultDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        View.inflate(context, R.layout.dialog_update_vip, null)
            .apply {
                findViewById<BLTextView>(R.id.tvOk).setOnClickListener(UpdateVipDialogConfirmListener(this@UpdateVipDialog))

                findViewById<ImageView>(R.id.tvCancle).setOnClickListener(UpdateVipDialogDismissListener(this@UpdateVipDialog))

                setContentView(this)
            }
        // Only the gravity changes here; width and height stay as the DefaultDialogStyle theme and
        // the layout set them.
        window?.let { window ->
            window.attributes?.let { wp ->
                wp.gravity = Gravity.CENTER
            }
        }

        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

}
