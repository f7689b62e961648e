package com.github.kr328.clash.banana

import android.content.Context
import android.widget.Toast

/** Shows a short toast. */
object ToastUtil {
    fun show(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
