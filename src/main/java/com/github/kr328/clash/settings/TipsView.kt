/*
 * Wraps one Tips element in a CommonUiLayout, registering the tip in the layout's screen elements
 * and adding its view as a child.
 */
package com.github.kr328.clash.settings

import android.content.Context
import android.view.View
import com.github.kr328.clash.design.common.Tips
import com.github.kr328.clash.design.view.CommonUiLayout

/** A settings screen that shows one tip. */
internal fun tipsView(context: Context, title: CharSequence): View = CommonUiLayout(context).apply {
    val tips = Tips(screen)
    tips.setTitle(title)
    screen.elements.add(tips)
    addView(tips.view)
}
