/*
 * Rows supply their view and save or restore their state in a Bundle; context comes from the
 * screen's layout.
 */
package com.github.kr328.clash.design.common

import android.content.Context
import android.os.Bundle
import android.view.View

/** One row of a [CommonUiScreen]. */
abstract class Base(val screen: CommonUiScreen) {
    abstract val view: View

    val context: Context
        get() = screen.layout.context

    abstract fun saveState(bundle: Bundle?)

    abstract fun restoreState(bundle: Bundle?)
}
