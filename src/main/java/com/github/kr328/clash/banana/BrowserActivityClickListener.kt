/*
 * Click handler whose kind picks the action: 0 finishes the target activity, and any other value
 * runs the target NoticeDialog's close callback and then dismisses it.
 */
package com.github.kr328.clash.banana

import android.view.View
import com.github.kr328.clash.banana.weight.NoticeDialog

class BrowserActivityClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A target of the wrong type for its kind fails the cast with ClassCastException.
        when (kind) {
            0 -> {
                this.target.let {
                    (it as BaseBananaActivity).run {
                        finish()
                    }
                }
            }
            else -> {
                this.target.let {
                    (it as NoticeDialog).run {
                        onCloseClickListener.invoke()
                        this.dismiss()
                    }
                }
            }
        }
    }
}
