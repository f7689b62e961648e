/*
 * Click listener that passes a click on to the LogFileAdapter together with the LogFile it was
 * built for, so one class serves both the menu button and the item itself.
 */
package com.github.kr328.clash

import android.view.View
import com.github.kr328.clash.adapter.LogFileAdapter
import com.github.kr328.clash.model.LogFile

class LogFileClickListener : View.OnClickListener {

    // Selects the callback: 0 opens the menu, 1 handles an item click.
    private val id: Int

    private val adapter: LogFileAdapter

    private val logFile: LogFile

    constructor(id: Int, adapter: LogFileAdapter, logFile: LogFile) : super() {
        this.id = id
        this.adapter = adapter
        this.logFile = logFile
    }

    /**
     * The clicked view is ignored, and any id other than 0 or 1 throws NullPointerException.
     */
    override fun onClick(view: View) {
        when (id) {
            0 -> adapter.onMenuClicked(logFile)
            1 -> adapter.onItemClicked(logFile)
            else -> throw NullPointerException()
        }
    }

}
