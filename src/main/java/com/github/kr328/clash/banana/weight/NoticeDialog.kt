/*
 * Shows a centred popup whose message is the notice string rendered as HTML. The view and its
 * close-icon handler are created once in the constructor. The text is filled in by onBeforeShow
 * each time the popup is about to appear, so it always matches notice.
 */
package com.github.kr328.clash.banana.weight

import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bananago.speed.R
import com.github.kr328.clash.banana.BrowserActivityClickListener
import com.github.kr328.clash.banana.ext.defaultDialogConfig
import razerdp.basepopup.BasePopupWindow

// com.github.kr328.clash.banana.weight.NoticeDialog
class NoticeDialog(
    context: Context,
    val notice: String,
    val onCloseClickListener: () -> Unit
) : BasePopupWindow(context) {

    init {
        popupGravity = Gravity.CENTER
        defaultDialogConfig()
        setOutSideDismiss(true)
        setContentView(onCreateContentView())
    }

    fun onCreateContentView(): View {
        return View.inflate(context, R.layout.dialog_notice, null).apply {
            // The close icon gets a BrowserActivityClickListener built from this dialog and the
            // value 1 instead of a plain dismiss call.
            findViewById<ImageView>(R.id.ivClose)
                .setOnClickListener(BrowserActivityClickListener(this@NoticeDialog, 1))
        }
    }

    override fun onBeforeShow(): Boolean {
        contentView.apply {
            // notice is parsed as HTML, so tags are rendered and entities such as &amp; are
            // decoded.
            findViewById<TextView>(R.id.tvMsg).text = Html.fromHtml(notice)
        }
        return super.onBeforeShow()
    }

}
