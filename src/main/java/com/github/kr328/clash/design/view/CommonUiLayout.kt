/*
 * A vertical LinearLayout that owns one CommonUiScreen bound to itself. build empties that
 * screen's elements and views, then runs the given block on a new CommonUiBuilder to fill the
 * screen again.
 */
package com.github.kr328.clash.design.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.github.kr328.clash.design.common.CommonUiBuilder
import com.github.kr328.clash.design.common.CommonUiScreen

class CommonUiLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attr, defStyle) {

    val screen = CommonUiScreen(this@CommonUiLayout)

    init {
        orientation = VERTICAL
    }

    fun build(block: CommonUiBuilder.() -> Unit) {
        // Clearing both first means a second build call replaces the earlier content instead of
        // adding to it.
        screen.elements.clear()
        screen.layout.removeAllViews()

        CommonUiBuilder(screen).block()
    }
}
