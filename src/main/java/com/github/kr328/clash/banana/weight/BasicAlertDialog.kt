/*
 * Shows a centred popup with a title, a message, one confirm button and an image button that also
 * closes it. The constructor sizes the window, applies the shared dialog config and builds the
 * view once. onBeforeShow then copies title, msg and confirmText into that view each time the
 * popup is about to appear.
 */
package com.github.kr328.clash.banana.weight

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bananago.speed.R
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.noober.background.view.BLTextView
import com.github.kr328.clash.banana.ext.defaultDialogConfig
import razerdp.basepopup.BasePopupWindow

// com.github.kr328.clash.banana.weight.BasicAlertDialog
class BasicAlertDialog(
    context: Context, //上下文
    val title: String = StringUtils.getString(R.string.tips), //标题
    val msg: String, //提示内容
    val confirmText: String = StringUtils.getString(R.string.ok),
    val onOkClickListener: (() -> Unit)? = null,
) : BasePopupWindow(context) {

    val onCloseClickListener: (() -> Unit)? = null

    init {
        // Width is the screen width less a 30 dp margin: for example, 1080 px minus 90 px at
        // density 3 gives 990 px. A result of 0 leaves the popup's own width unchanged.
        ScreenUtils.getScreenWidth().minus(ConvertUtils.dp2px(30f))
            .let { width ->
                if(width != 0){
                    setWidth(width)
                }
            }
        popupGravity = Gravity.CENTER
        defaultDialogConfig()
        setOutSideDismiss(true)
        setContentView(onCreateContentView())
    }

    fun onCreateContentView(): View {
        val contentView = View.inflate(context, R.layout.dialog_basic_alert, null)
        // The listener runs before dismiss(), so it fires while the popup is still showing.
        contentView.findViewById<BLTextView>(R.id.tvOk).setOnClickListener {
            onOkClickListener?.invoke()
            dismiss()
        }
        contentView.findViewById<ImageView>(R.id.tvCancel)
            .setOnClickListener{
                onCloseClickListener?.invoke()
                dismiss()
            }
        return contentView
    }

    override fun onBeforeShow(): Boolean {
        contentView.apply {
            findViewById<TextView>(R.id.tvTitle).text = title
            findViewById<TextView>(R.id.tvMsg).text = msg
            findViewById<BLTextView>(R.id.tvOk).text = confirmText
        }
        return super.onBeforeShow()
    }
}
