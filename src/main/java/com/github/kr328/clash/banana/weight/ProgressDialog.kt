/*
 * A fixed-size loading dialog that shows an optional message over the dialog_loading layout.
 */
package com.github.kr328.clash.banana.weight

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.bananago.speed.R
import com.blankj.utilcode.util.ConvertUtils

// com.github.kr328.clash.banana.weight.ProgressDialog
class ProgressDialog(
    context: Context,
    val msg: String?,
) : Dialog(context, R.style.DefaultDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        View.inflate(context, R.layout.dialog_loading, null)
            .apply {
                // A null or empty msg leaves whatever text the layout defines.
                if (!msg.isNullOrEmpty()) findViewById<TextView>(R.id.tvMsg).text = msg

                setContentView(this)
            }

        // After setContentView, the window is made a 160 × 160 dp square centred on screen. Both
        // the back key and outside taps cancel it.
        window?.let { window ->
            window.attributes?.let { wp ->
                wp.width = ConvertUtils.dp2px(160f)
                wp.height = ConvertUtils.dp2px(160f)
                wp.gravity = Gravity.CENTER
            }
        }

        setCancelable(true)
        setCanceledOnTouchOutside(true)

    }
}
