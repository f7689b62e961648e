/*
 * Shows an exception's message as a long toast with a Detail action that opens the same text in a
 * dialog.
 */
package com.github.kr328.clash.design.util

import androidx.appcompat.app.AlertDialog
import com.bananago.speed.R
import com.github.kr328.clash.design.Design

suspend fun Design.showExceptionToast(e: Exception) {
    // A null message falls back to "Unknown", so the toast and the dialog always have text.
    val message = e.message ?: "Unknown"
    showToast(message, ToastDuration.Long) {
        // "Detail" action opens the full exception message
        setAction(R.string.detail) {
            AlertDialog.Builder(it.context)
                .setMessage(message)
                .setOnDismissListener { it.dismiss() }
                .show()
        }
    }
}
