/*
 * On a dialog button click, stores false under the key nowString in SPUtils' default preferences.
 */
package com.github.kr328.clash

import android.content.DialogInterface
import com.blankj.utilcode.util.SPUtils

class NoticeDismissListener(
    private val nowString: String
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The third argument true writes with a synchronous commit.
        SPUtils.getInstance().put(nowString, false, true)
    }
}
