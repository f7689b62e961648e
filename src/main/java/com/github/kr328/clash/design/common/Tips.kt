/*
 * Shows a setting tip row inflated from a layout, exposing its icon view and a settable title
 * text; its save and restore hooks do nothing, so it keeps no state.
 */
package com.github.kr328.clash.design.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.github.kr328.clash.design.R

class Tips(screen: CommonUiScreen) : Base(screen) {
    /**
     * The inflated view takes the screen layout's layout params, but it is not attached to that
     * layout here.
     */
    override val view: View = LayoutInflater.from(context)
        .inflate(R.layout.view_setting_tip, screen.layout, false)

    val vIcon: View = view.findViewById(android.R.id.icon)
    val vTitle: TextView = view.findViewById(android.R.id.title)

    fun setTitle(value: CharSequence) {
        vTitle.text = value
    }

    override fun saveState(bundle: Bundle?) {

    }

    override fun restoreState(bundle: Bundle?) {
    }
}
